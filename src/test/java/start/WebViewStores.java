package start;

import android.content.ContentResolver;
import android.webkit.GeolocationPermissions;
import android.webkit.WebIconDatabase;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;

/**
 * The host's WebView stores that Robolectric has no shadow for (it has no WebView provider): the
 * icon database and the geolocation permissions, empty as on a device whose WebView has none; and
 * the page that a WebView was asked to POST to, with its body, which Robolectric's WebView does not keep.
 * Registered in robolectric.properties.
 */
public final class WebViewStores {

    private WebViewStores() {
    }

    @Implements(WebIconDatabase.class)
    public static class IconDatabase {
        @Implementation
        protected static WebIconDatabase getInstance() {
            return new WebIconDatabase() {
                public void open(String path) {
                }

                public void close() {
                }

                public void removeAllIcons() {
                }

                public void requestIconForPageUrl(String url, IconListener listener) {
                }

                public void bulkRequestIconForPageUrl(ContentResolver cr, String where, IconListener listener) {
                }

                public void retainIconForPageUrl(String url) {
                }

                public void releaseIconForPageUrl(String url) {
                }
            };
        }
    }

    @Implements(GeolocationPermissions.class)
    public static class Geolocation {
        @Implementation
        protected static GeolocationPermissions getInstance() {
            return new GeolocationPermissions();
        }
    }

    @Implements(WebView.class)
    public static class Post extends ShadowWebView {
        /** The body of the last POST (postUrl), or null. */
        public String body;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            body = new String(postData, StandardCharsets.UTF_8);
            loadUrl(url);
        }
    }
}
