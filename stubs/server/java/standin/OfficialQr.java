// A stand-in for the channel's picture host (not this program's part): the official account's QR image.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * Serves the QR image that sdk.game.switchState names (qrCodeUrl): a placeholder picture, a PNG of black
 * and white squares drawn from the address, not a code that a phone could read.
 */
final class OfficialQr {

    private OfficialQr() {
    }

    static void send(StandInServer server, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        BufferedImage image = new BufferedImage(84, 84, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 84; x++) {
            for (int y = 0; y < 84; y++) {
                image.setRGB(x, y, ((x / 4 * 7 + y / 4 * 13 + path.hashCode()) >> 2 & 1) == 0 ? 0xFFFFFF : 0);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        server.note("picture " + path + " (" + png.size() + " bytes)");
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream os = exchange.getResponseBody()) {
            png.writeTo(os);
        }
    }
}
