/*
 * Decodes each embedded image through its getter, saves it as a PNG under target/embedded-bitmaps
 * and prints its name, size and density, so the images can be inspected by hand.
 */
package app.image.resources;

import android.graphics.Bitmap;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Example of a caller's part, run under Robolectric as the Android host:
 * {@code mvn -B -q test -Dtest=SaveEmbeddedBitmaps}. Writes each image to
 * target/embedded-bitmaps/NAME.png and prints its name, size and density.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveEmbeddedBitmaps {

    @Test
    public void save() throws IOException {
        // Insertion order is kept, so files are written and lines printed in this fixed order.
        Map<String, Bitmap> images = new LinkedHashMap<>();
        images.put("LOGO", EmbeddedBitmaps.getLOGO());
        images.put("CC_PLAY", EmbeddedBitmaps.getCcPlay());
        images.put("NOTICE", EmbeddedBitmaps.getNOTICE());
        images.put("DOWNLOAD_BTN_BG", EmbeddedBitmaps.getDownloadBtnBg());
        File folder = new File("target/embedded-bitmaps");
        // The result is ignored: for an existing folder it is false, which is fine, and a folder
        // that cannot be made shows up as a FileNotFoundException below.
        folder.mkdirs();
        for (Map.Entry<String, Bitmap> image : images.entrySet()) {
            Bitmap bitmap = image.getValue();
            try (OutputStream out = new FileOutputStream(new File(folder, image.getKey() + ".png"))) {
                // PNG is lossless, so the quality value 100 has no effect here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println(image.getKey() + " " + bitmap.getWidth() + "x" + bitmap.getHeight()
                    + " density " + bitmap.getDensity());
        }
    }
}
