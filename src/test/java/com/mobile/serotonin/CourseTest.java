/*
 * Checks the course tab of the main screen and the course detail screen against the seeded server.
 * courseTab switches to the second tab and waits until both course groups are bound; assertGroup
 * checks a group row's title, its own course count, and that its horizontal list starts at the
 * first course not yet started. The tab tests cover the two section buttons' colours and areas,
 * the exam card, opening courses from rebound rows, and reloading once the exams are done. detail
 * and assertSection cover a course's sections and subsections, and the case where a course has
 * none.
 */
package com.mobile.serotonin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mobile.serotonin.Activity.CourseDetailActivity;
import com.mobile.serotonin.Activity.SurveyDetailActivity;
import com.mobile.serotonin.Adapters.CourseAdapter;
import com.mobile.serotonin.Helpers.MyPreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The course tab (groups, section buttons, courses, exam card) and a course's sections. */
public class CourseTest extends AppTest {

    /** The course tab of a signed-in main screen, once its groups and exam card arrived. */
    static View courseTab(MainActivity activity) {
        // The second tab button shows the course tab, and MainActivityTest.shown returns the
        // fragment now on screen.
        click(activity.findViewById(R.id.tabTwoBtn));
        View tab = MainActivityTest.shown(activity).getView();
        RecyclerView groups = tab.findViewById(R.id.recyclerView);
        // Both counts are awaited so that rows 0 and 1 are laid out for findViewByPosition.
        waitFor(() -> groups.getAdapter().getItemCount() == 2 && groups.getChildCount() == 2);
        return tab;
    }

    /** Group row i: its title, its own course count, and the first shown course (the first not started). */
    static RecyclerView assertGroup(View tab, int i, String title, int courses, int first, String firstTitle) {
        View row = ((RecyclerView) tab.findViewById(R.id.recyclerView)).getLayoutManager().findViewByPosition(i);
        assertEquals(title, text(row, R.id.titleTxt));
        RecyclerView list = row.findViewById(R.id.horizontalRecyclerView);
        assertEquals(courses, list.getAdapter().getItemCount());
        // The first visible position shows where the list was scrolled: with start days -20, +10
        // and +40, index 1 is the first course not yet started.
        assertEquals(first, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        View card = list.getLayoutManager().findViewByPosition(first);
        assertEquals(firstTitle, text(card, R.id.contentTxt));
        // Every course card also repeats its group's title.
        assertEquals(title, text(card, R.id.groupTitleTxt));
        return list;
    }

    @Test
    public void groupsSectionButtonsCourseAndExamCard() {
        View tab = courseTab(MainActivityTest.start());
        // Seed start days: group 1 has courses 2 (-20), 1 (+10), 3 (+40); group 2 has 4 (-5), 5 (+20), 6 (+60).
        assertGroup(tab, 0, "Klinik Pilates Eğitimi", 3, 1, "Reformer'a Giriş");
        RecyclerView postur = assertGroup(tab, 1, "Postür ve Ergonomi", 3, 1, "Ofis Ergonomisi");

        TextView mesleki = tab.findViewById(R.id.meslekiBtn), sertifika = tab.findViewById(R.id.sertifikaBtn);
        // Colours are taken from resources so that the comparisons match the app's own values.
        int white = ContextCompat.getColor(tab.getContext(), R.color.white);
        int black = ContextCompat.getColor(tab.getContext(), R.color.black);
        click(sertifika);
        assertEquals(View.GONE, tab.findViewById(R.id.meslekiArea).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.sertifikaArea).getVisibility());
        assertEquals(white, sertifika.getCurrentTextColor());
        assertEquals(black, mesleki.getCurrentTextColor());
        // The inactive button falls back to a plain ColorDrawable, while the active one uses
        // education_menu_active, compared by ConstantState since the drawables are distinct
        // objects.
        assertTrue(mesleki.getBackground() instanceof ColorDrawable);
        assertTrue(sertifika.getBackground().getConstantState().equals(
                tab.getResources().getDrawable(R.drawable.education_menu_active).getConstantState()));

        // Demo finished exam 1, so the card shows exam 2.
        View card = tab.findViewById(R.id.surveyBtn);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("Postür Değerlendirme Sınavı", text(card, R.id.examTitleTxt));
        assertEquals("Postür Analizi kursu", text(card, R.id.examDescriptionTxt));
        click(card);
        // The exam card passes the exam id on as a string extra.
        assertEquals("2", opened(SurveyDetailActivity.class).getStringExtra("examId"));

        click(mesleki);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.meslekiArea).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.sertifikaArea).getVisibility());
        assertEquals(white, mesleki.getCurrentTextColor());
        assertEquals(black, sertifika.getCurrentTextColor());
        assertTrue(sertifika.getBackground() instanceof ColorDrawable);

        // Position 1 of the second group is course 5, the first one not started.
        tap(postur, 1);
        Intent detail = opened(CourseDetailActivity.class);
        assertEquals("5", detail.getStringExtra("courseId"));
        assertEquals("Ofis Ergonomisi", detail.getStringExtra("title"));

        // the first row bound again, now to the second group, opens that group's course
        RecyclerView groups = tab.findViewById(R.id.recyclerView);
        View first = groups.getLayoutManager().findViewByPosition(0);
        ((CourseAdapter) groups.getAdapter()).onBindViewHolder((CourseAdapter.MyViewHolder) groups.getChildViewHolder(first), 1);
        tap(first.findViewById(R.id.horizontalRecyclerView), 1);
        assertEquals("5", opened(CourseDetailActivity.class).getStringExtra("courseId"));
    }

    @Test
    public void returningToTheTabReloadsCoursesAndHidesTheCardWithNoExamLeft() {
        MainActivity activity = MainActivityTest.start();
        View tab = courseTab(activity);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.surveyBtn).getVisibility());

        // The token comes from the user stored in preferences by the sign-in.
        String token = MyPreferenceManager.getInstance(RuntimeEnvironment.getApplication()).getUser().getToken();
        // Results for exams 2 and 3 are posted with bracketed id lists, after which the test
        // expects no exam left for the card.
        assertTrue(post("send_result.php", "exam_id=2&correct=[1]&incorrect=[]&empty=[2,3,4]", token).get("status").getAsBoolean());
        assertTrue(post("send_result.php", "exam_id=3&correct=[]&incorrect=[1]&empty=[2,3]", token).get("status").getAsBoolean());
        // Leaving for tab one and coming back makes the course tab load again.
        click(activity.findViewById(R.id.tabOneBtn));
        tab = courseTab(activity);
        View card = tab.findViewById(R.id.surveyBtn);
        waitFor(() -> card.getVisibility() == View.GONE);

        // After the reload the rebound rows still open their own group's courses.
        tap(assertGroup(tab, 0, "Klinik Pilates Eğitimi", 3, 1, "Reformer'a Giriş"), 1);
        assertEquals("1", opened(CourseDetailActivity.class).getStringExtra("courseId"));
    }

    static CourseDetailActivity detail(String courseId, String title) {
        // detail signs in by itself, so the screen can be built straight from an intent without a
        // main screen.
        signIn(DEMO_MAIL, DEMO_PASSWORD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class)
                .putExtra("courseId", courseId).putExtra("title", title);
        return Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
    }

    /** Section row i shows its title and exactly its own subsections, the line hidden above the first. */
    static void assertSection(RecyclerView sections, int i, String title, String... subsections) {
        View row = sections.getLayoutManager().findViewByPosition(i);
        assertEquals(title, text(row, R.id.titleTxt));
        RecyclerView list = row.findViewById(R.id.recyclerView);
        assertEquals(subsections.length, list.getAdapter().getItemCount());
        assertEquals(subsections.length, list.getChildCount());
        for (int j = 0; j < subsections.length; j++) {
            View sub = list.getLayoutManager().findViewByPosition(j);
            assertEquals(subsections[j], text(sub, R.id.titleTxt));
            // Only the first subsection hides its connecting line; every later one shows it.
            assertEquals(j == 0 ? View.INVISIBLE : View.VISIBLE, sub.findViewById(R.id.itemLine).getVisibility());
        }
    }

    @Test
    public void courseDetailShowsEachSectionWithItsOwnSubsections() {
        CourseDetailActivity activity = detail("5", "Ofis Ergonomisi");
        RecyclerView sections = activity.findViewById(R.id.recyclerView);
        // Two section rows are awaited before any of them is read.
        waitFor(() -> sections.getChildCount() == 2);
        assertEquals("Ofis Ergonomisi", ((TextView) activity.findViewById(R.id.titleTxt)).getText().toString());
        assertSection(sections, 0, "Çalışma Alanı", "Masa ve sandalye yüksekliği", "Ekran konumu");
        assertSection(sections, 1, "Mola Egzersizleri", "Bilek esnetme", "Omuz açma", "Göz dinlendirme");
        // When sections exist, the not-found area stays GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.noFoundArea).getVisibility());
    }

    @Test
    public void courseWithoutSectionsShowsTheNotFoundArea() {
        // Seed course 6 has no sections: the server answers data null.
        CourseDetailActivity activity = detail("6", "Ergonomi Atölyesi");
        waitFor(() -> activity.findViewById(R.id.noFoundArea).getVisibility() == View.VISIBLE);
        // A null data answer leaves the adapter with no items instead of failing.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
