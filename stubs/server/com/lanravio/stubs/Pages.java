// Stand-in for the PayPal checkout pages (a payment completes only while a test accepts payments), the cdn help/tips pages and jsUrl, and placeholder images.
package com.lanravio.stubs;

import com.google.gson.JsonObject;
import com.lanravio.stubs.StubServers.Req;
import com.lanravio.stubs.StubServers.Res;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

final class Pages {
    private Pages() {
    }

    static Res paypal(Req r) {
        String token = r.p("token");
        if (r.path.endsWith("/cancel")) {
            return Res.html(200, "<html><body><h2>PayPal</h2><p>Payment " + esc(token) + " was cancelled. No money was taken.</p></body></html>");
        }
        if (r.path.endsWith("/success")) {
            return Res.html(200, "<html><body><h2>PayPal</h2><p>Payment " + esc(token) + " is complete.</p></body></html>");
        }
        JsonObject pay = StubServers.backend.payment(token);
        if (pay == null) {
            return Res.html(404, "<html><body><h2>PayPal</h2><p>This checkout does not exist.</p></body></html>");
        }
        String back = "https://" + pay.get("returnHost").getAsString() + "/v1/paypal/";
        if (r.path.endsWith("/approve")) {
            if (!StubServers.paymentsAccepted) {
                return Res.html(402, "<html><body><h2>PayPal</h2><p>Payments cannot be completed on this stand-in; the order stays unpaid.</p></body></html>");
            }
            Res done = StubServers.backend.approve(pay);
            return done.status == 200 ? Res.redirect(back + "success?token=" + token) : done;
        }
        return Res.html(200, "<html><body><h2>PayPal</h2><p>Checkout " + esc(token) + ": " + esc(pay.get("kind").getAsString()) + " "
                + esc(pay.get("offerId").getAsString()) + "</p>"
                + (StubServers.paymentsAccepted ? "<a href=\"https://www.paypal.com/checkoutnow/approve?token=" + esc(token) + "\">Pay now</a> "
                : "<p>Payments cannot be completed on this stand-in; the order stays unpaid.</p>")
                + "<a href=\"" + back + "cancel?token=" + esc(token) + "\">Cancel and return</a></body></html>");
    }

    static Res page(String path) {
        JsonObject pages = StubServers.backend.data.getAsJsonObject("pages");
        if (!pages.has(path)) {
            return Res.html(404, "<html><body><p>Not found</p></body></html>");
        }
        String text = pages.get(path).getAsString();
        return path.endsWith(".js") ? new Res(200, "application/javascript", text.getBytes(java.nio.charset.StandardCharsets.UTF_8)) : Res.html(200, text);
    }

    /** A solid square whose colour comes from the file name, so different pictures look different. */
    static Res png(String path) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Res(200, "image/png", out.toByteArray());
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
