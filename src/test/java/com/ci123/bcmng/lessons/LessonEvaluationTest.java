/*
 * Checks that the evaluation screen starts with the single-review list hidden, even though the
 * list already holds four rows. Tapping the parent of the single tab's label shows the list, and
 * tapping the total tab's parent hides it again.
 */
package com.ci123.bcmng.lessons;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.LessonEvaluationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LessonEvaluationTest extends LessonsTest {

    @Test
    public void theTabsSwitchBetweenTotalAndSingleRows() {
        LessonEvaluationActivity evaluation = Robolectric.buildActivity(LessonEvaluationActivity.class).setup().get();
        ListView single = (ListView) evaluation.findViewById(R.id.single_eva_list_view);
        // Visibility is switched on the list's parent pane, not on the list itself.
        View singlePane = (View) single.getParent();
        assertEquals(4, single.getAdapter().getCount());
        assertEquals(View.GONE, singlePane.getVisibility());

        ((View) withText(evaluation.getWindow().getDecorView(), "个评").getParent()).performClick();
        assertEquals(View.VISIBLE, singlePane.getVisibility());
        ((View) withText(evaluation.getWindow().getDecorView(), "总评").getParent()).performClick();
        assertEquals(View.GONE, singlePane.getVisibility());
    }
}
