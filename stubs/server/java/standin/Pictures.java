// A stand-in for the channel's and the game's picture hosts (not this program's part): the pictures whose
// addresses the stand-in server hands out.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * Serves placeholder pictures for the server's own picture paths: the QR image that sdk.game.switchState
 * names (qrCodeUrl, under /official/: a PNG of black and white squares drawn from the address, not a code
 * that a phone could read), and the game's pictures under /game/ (the share code, a new role's window
 * image: a solid picture in a colour drawn from the address, with a white disc). Other paths: 404.
 */
final class Pictures {

    private Pictures() {
    }

    static void send(StandInServer server, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.endsWith(".png")) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        BufferedImage image;
        if (path.startsWith("/official/")) {
            image = new BufferedImage(84, 84, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 84; x++) {
                for (int y = 0; y < 84; y++) {
                    image.setRGB(x, y, ((x / 4 * 7 + y / 4 * 13 + path.hashCode()) >> 2 & 1) == 0 ? 0xFFFFFF : 0);
                }
            }
        } else {
            image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(path.hashCode() & 0x7F7F7F));
            g.fillRect(0, 0, 240, 240);
            g.setColor(Color.WHITE);
            g.fillOval(60, 60, 120, 120);
            g.dispose();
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
