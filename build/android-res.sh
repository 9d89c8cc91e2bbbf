#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar-files: their classes go to target/classes, their
# res folders are compiled with src/main/res and the assets by Debian's aapt into target/resources.ap_
# (the resource package that Robolectric reads) and the R classes of the app and of every AAR package into target/generated-sources/r.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/aars" "$T/classes" "$T/generated-sources/r"
res_args=()
packages=()
for aar in "$T"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aars/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    (cd "$dir" && jar xf "../../../$aar")
    if [ -f "$dir/classes.jar" ]; then (cd "$T/classes" && jar xf "../aars/$name/classes.jar"); fi
    # aapt 1 does not know the <id name=".."/> form of newer AARs
    if [ -d "$dir/res" ]; then
      { grep -rl '<id name=' "$dir/res" || true; } | xargs -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g'
    fi
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ] && [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ]; then packages+=("$pkg"); fi
done
# The tests and the start read this copy of the assets (packed into resources.ap_), with every host the settings name (all under
# the reserved .example domain) pointed at the stand-in server on loopback (stubs/server,
# StandInServer.PORT); the test host (AppDriver) does the same for the manifest's meta-data.
STANDIN=http://127.0.0.1:${STANDIN_PORT:-17766}
rm -rf "$T/test-assets"
cp -r src/main/assets "$T/test-assets"
find "$T/test-assets" -type f -name '*.properties' \
  -exec sed -i -E "s#(https?://)?[A-Za-z0-9.-]+\.example\b#$STANDIN#g" {} +

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -J "$T/generated-sources/r" \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" \
  -A "$T/test-assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$T/resources.ap_" \
  --extra-packages "$extra"
