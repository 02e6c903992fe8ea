/*
 * Drives the two viewer activities under Robolectric by tapping their buttons and checking the
 * page number text, the resource behind the picture's background and which buttons show. open
 * builds and resumes a viewer, and tap clicks a button and then drains the main looper. next and
 * back walk page by page, asserting each stop through assertPage, and back expects to start where
 * next left off.
 */
package com.vallarix.robloxmurdermysteryx1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    @Test
    public void eachViewerOpensOnItsFirstPage() {
        assertFirstPage(open(KellyActivity.class), R.drawable.aa1);
        assertFirstPage(open(ImageActivity.class), R.drawable.aa3);
    }

    @Test
    public void kellyNextTurnsToTheLastPage() {
        next(open(KellyActivity.class), R.drawable.aa2, R.drawable.aa3, R.drawable.aa4, R.drawable.aa5, R.drawable.aa6);
    }

    @Test
    public void kellyBackReturnsToTheFirstPage() {
        Activity kelly = next(open(KellyActivity.class),
                R.drawable.aa2, R.drawable.aa3, R.drawable.aa4, R.drawable.aa5, R.drawable.aa6);
        back(kelly, R.drawable.aa5, R.drawable.aa4, R.drawable.aa3, R.drawable.aa2, R.drawable.aa1);
    }

    @Test
    public void imageNextTurnsToTheLastPage() {
        // The image viewer starts at aa3, so after aa6 it wraps to aa1 and ends on aa2 at page 5.
        next(open(ImageActivity.class), R.drawable.aa4, R.drawable.aa5, R.drawable.aa6, R.drawable.aa1, R.drawable.aa2);
    }

    @Test
    public void imageBackShowsTheSamePicturesInReverse() {
        Activity image = next(open(ImageActivity.class),
                R.drawable.aa4, R.drawable.aa5, R.drawable.aa6, R.drawable.aa1, R.drawable.aa2);
        // Walking back from page 5, page 4 shows aa1 and page 0 shows aa3 again.
        back(image, R.drawable.aa1, R.drawable.aa6, R.drawable.aa5, R.drawable.aa4, R.drawable.aa3);
    }

    @Test
    public void rateAsksForTheStorePage() {
        for (Class<? extends Activity> type : java.util.List.of(KellyActivity.class, ImageActivity.class)) {
            Activity viewer = open(type);
            tap(viewer, R.id.btnRate);
            Intent started = shadowOf(viewer).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(Uri.parse("market://details?id=" + viewer.getPackageName()), started.getData());
        }
    }

    @Test
    public void rateWithNoStoreAppKeepsTheViewerOpen() {
        // With activity checking on, starting an activity that nothing resolves throws
        // ActivityNotFoundException; the viewer must survive it and record no started intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (Class<? extends Activity> type : java.util.List.of(KellyActivity.class, ImageActivity.class)) {
            Activity viewer = open(type);
            tap(viewer, R.id.btnRate);
            assertNull(shadowOf(viewer).getNextStartedActivity());
        }
    }

    private static Activity open(Class<? extends Activity> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static void tap(Activity viewer, int id) {
        viewer.findViewById(id).performClick();
        // Draining the main looper runs anything the click posted, so callers assert on the
        // settled state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity next(Activity viewer, int... pictures) {
        // Each tap advances one page, so the page-th tap should show pictures[page - 1]; with five
        // pictures the last tap lands on page 5.
        for (int page = 1; page <= pictures.length; page++) {
            tap(viewer, R.id.btnNext);
            assertPage(viewer, page, pictures[page - 1]);
            assertEquals(View.VISIBLE, viewer.findViewById(R.id.btnBack).getVisibility());
        }
        assertEquals(View.INVISIBLE, viewer.findViewById(R.id.btnNext).getVisibility());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.btnRate).getVisibility());
        return viewer;
    }

    private static void back(Activity viewer, int... pictures) {
        // Pictures are given in tap order while page counts down: with five pictures, the first
        // tap expects page 4 and pictures[0], the last expects page 0 and pictures[4].
        for (int page = pictures.length - 1; page >= 0; page--) {
            tap(viewer, R.id.btnBack);
            assertPage(viewer, page, pictures[pictures.length - 1 - page]);
        }
        // The last expected picture is the one at page 0, so it doubles as the first-page picture.
        assertFirstPage(viewer, pictures[pictures.length - 1]);
    }

    private static void assertFirstPage(Activity viewer, int picture) {
        assertPage(viewer, 0, picture);
        assertEquals(View.INVISIBLE, viewer.findViewById(R.id.btnBack).getVisibility());
        assertEquals(View.INVISIBLE, viewer.findViewById(R.id.btnRate).getVisibility());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.btnNext).getVisibility());
    }

    private static void assertPage(Activity viewer, int index, int picture) {
        assertEquals(String.valueOf(index), ((TextView) viewer.findViewById(R.id.textView)).getText().toString());
        // getCreatedFromResId gives the resource id the background drawable was loaded from, so
        // drawables are compared by id.
        assertEquals(picture, shadowOf(viewer.findViewById(R.id.imgAsset).getBackground()).getCreatedFromResId());
    }
}
