/*
 * Loads the module's resources under Robolectric and checks numeric ids kept in holder classes
 * against the resource types the code reads them as. The first test reads a few ids through the
 * Resources calls that use them; the second walks every static int field of the listed holders by
 * reflection and compares each id's type name with a table indexed by the id's type byte.
 */
package app.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * Numeric ids written in the code resolve to resources of the type that the code reads them as.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PinnedIdsTest {

    /**
     * Resources of the Robolectric application, which carry this module's resources.
     */
    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void pinnedIdsResolveAsTheCodeReadsThem() {
        // SelectMonthActivity reads its month headers as a string array
        assertEquals(12, resources.getStringArray(SingleIdHolderC.styleId).length);
        // TheaterBoxActivity reads whether it runs on a tablet: this phone is not one
        assertFalse(resources.getBoolean(PairIdHolderC.colorIdB));
        // MapCheckInActivity loads its map styles from raw resources
        assertNotNull(resources.openRawResource(PairResIdHolder.firstResId));
        // Checks the type by name without opening the stream.
        assertEquals("raw", resources.getResourceTypeName(PairResIdHolder.secondResId));
        assertNotNull(resources.getDrawable(ResourceIdTable.rankSecondIcon, null));
        assertTrue(resources.getString(SecondaryResIds.achievementHistoryTitle).length() > 0);
    }

    @Test
    public void everyHolderIdHasTheTypeOfItsTypeByte() throws Exception {
        // The index is bits 16 to 23 of the id: 0x7f080012 gives 8, here "drawable"; a type byte
        // above 22 ends the test with an index error rather than an assertion.
        String[] types = {null, "attr", "animator", "array", "anim", "bool", "color", "dimen", "drawable", "font",
            "fraction", "id", "integer", "interpolator", "layout", "menu", "mipmap", "plurals", "raw",
            "string", "style", null, "xml"};
        int checked = 0;
        for (Class<?> holder : new Class<?>[] {ResourceIdTable.class, PrimaryResIds.class, SecondaryResIds.class,
                PairIdHolderC.class, PairResIdHolder.class, SingleIdHolderC.class, SingleIdHolderD.class,
                SingleIdHolderE.class, SingleResIdHolder.class, TertiaryResIdHolder.class,
                app.resources.ids.PairIdHolderA.class, app.resources.ids.QuadIdHolder.class,
                app.resources.ids.QuadIdHolderB.class, app.resources.ids.SingleIdHolder.class}) {
            for (Field field : holder.getDeclaredFields()) {
                if (field.getType() == int.class && Modifier.isStatic(field.getModifiers())) {
                    int id = field.getInt(null);
                    // The message names the holder and field, so a failure points at the constant
                    // that is wrong.
                    assertEquals(holder.getSimpleName() + "." + field.getName(), types[(id >> 16) & 0xff],
                            resources.getResourceTypeName(id));
                    checked++;
                }
            }
        }
        // Makes sure the walk really checked fields, so holders that lost their static int fields
        // cannot let the test pass with almost nothing checked.
        assertTrue(checked > 1000);
    }
}
