// Part of the API server stand-in (see ApiServer): the QR codes the app's QR screens show.
// get_qrcode {type, gid}: type 1 is a user's card (gid holds the uid), type 2 a group's. The reply's
// qr_url is a PNG (a data: URL) of a real QR code (zxing) holding the user's or group's id, the
// text a scan hands to the screen that looks the id up (a group's: ScanGroupDetailsActivity "gid").
package apiserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.Map;

class QrRoutes {
    QrRoutes(ApiServer server, GroupRoutes groups) {
        server.route("get_qrcode", true, r -> {
            String id = r.p("gid");
            if ("1".equals(r.p("type")) ? server.user(id) == null : groups.memberUids(id).isEmpty()) {
                return ApiServer.refuse("二维码对象不存在");
            }
            return ApiServer.ok(Map.of("qr_url", "data:image/png;base64," + Base64.getEncoder().encodeToString(png(id))));
        });
    }

    private static byte[] png(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
