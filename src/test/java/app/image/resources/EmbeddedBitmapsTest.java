/*
 * Checks, under Robolectric, the images EmbeddedBitmaps provides. One test expects each getter to
 * decode a fresh Bitmap of known pixel size at 320 dpi. Another decodes each public Base64 string
 * itself and compares the pixels with the getter's result. The last calls the non-public getBitmap
 * by reflection to pin down how it handles non-image bytes and malformed Base64.
 */
package app.image.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Supplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;

@RunWith(RobolectricTestRunner.class)
public class EmbeddedBitmapsTest {

    /**
     * Calls the getter twice: the first result must have the given size and density, and the
     * second must be a different object, so a getter that cached one Bitmap would fail.
     */
    private static void assertImage(Supplier<Bitmap> getter, int width, int height) {
        Bitmap first = getter.get();
        assertEquals(width, first.getWidth());
        assertEquals(height, first.getHeight());
        assertEquals(320, first.getDensity());
        assertNotSame(first, getter.get());
    }

    @Test
    public void gettersDecodeEachImageAnewAt320Dpi() {
        assertImage(EmbeddedBitmaps::getLOGO, 126, 126);
        assertImage(EmbeddedBitmaps::getCcPlay, 283, 127);
        assertImage(EmbeddedBitmaps::getNOTICE, 286, 97);
        assertImage(EmbeddedBitmaps::getDownloadBtnBg, 42, 40);
    }

    private static void assertSameImage(String text, Bitmap fromGetter) {
        byte[] bytes = Base64.decode(text, Base64.DEFAULT);
        Bitmap fromText = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(fromGetter.getWidth(), fromText.getWidth());
        assertEquals(fromGetter.getHeight(), fromText.getHeight());
        // Equal sizes alone could hide different pixels; sameAs also compares config and pixel
        // data.
        assertTrue(fromGetter.sameAs(fromText));
    }

    @Test
    public void publicTextDecodesAsACallerWouldToTheGettersImage() {
        assertSameImage(EmbeddedBitmaps.LOGO, EmbeddedBitmaps.getLOGO());
        assertSameImage(EmbeddedBitmaps.CC_PLAY, EmbeddedBitmaps.getCcPlay());
        assertSameImage(EmbeddedBitmaps.NOTICE, EmbeddedBitmaps.getNOTICE());
    }

    @Test
    public void getBitmapGivesNullForNoImageAndThrowsForBadBase64() throws Exception {
        // Reflection wraps anything getBitmap throws in InvocationTargetException, so the test
        // unwraps the cause instead of expecting IllegalArgumentException directly.
        Method getBitmap = EmbeddedBitmaps.class.getDeclaredMethod("getBitmap", String.class);
        getBitmap.setAccessible(true);
        // As a device does: bytes that are no image decode to null, not to a placeholder.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        assertNull(getBitmap.invoke(null, Base64.encodeToString(new byte[] {1, 2, 3, 4}, Base64.DEFAULT)));
        InvocationTargetException thrown =
                assertThrows(InvocationTargetException.class, () -> getBitmap.invoke(null, "abc=d"));
        assertTrue(thrown.getCause() instanceof IllegalArgumentException);
    }
}
