/*
 * Drives the test-taking path: picking knowledge points for the selector, taking a paper, handing
 * it in, reviewing it, listing past tests on the main screen's fifth tab, and the child report.
 * The helpers follow the order a user takes. openKnowledge feeds takePaper, takePaper feeds
 * handIn, and each returns the screen the previous one launched. Numbers such as three questions,
 * a score of 33 and the tree's row counts come from the server's seed.
 */
package com.example.administrator.wanhailejiazhang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.administrator.wanhailejiazhang.contrils.Report_Activity;
import com.example.administrator.wanhailejiazhang.contrils.answerActivity;
import com.example.administrator.wanhailejiazhang.contrils.errorTestActivity;
import com.example.administrator.wanhailejiazhang.contrils.knowledgeActivity;
import com.example.administrator.wanhailejiazhang.contrils.mainActivity;
import com.example.administrator.wanhailejiazhang.contrils.newtestActivity;
import com.example.administrator.wanhailejiazhang.contrils.selectorTestAvtivity;
import com.example.administrator.wanhailejiazhang.contrils.submitActivity;
import com.example.administrator.wanhailejiazhang.model.bean.TitleBean;
import com.example.administrator.wanhailejiazhang.model.bean.seletest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/** Test jobs: knowledge points, papers, hand-in, review, past tests, child report. */
public class TestJobsTest extends JobBase {

    @Test
    public void pickKnowledgePointsReturnsThemToTheSelector() {
        logIn("13800000001", "123456");
        selectorTestAvtivity selector = start(selectorTestAvtivity.class, null);
        knowledgeActivity points = openKnowledge(selector);
        ListView tree = (ListView) points.findViewById(R.id._listview);
        // Before any expansion the tree holds only the two top scopes.
        assertEquals(2, tree.getCount());
        click(points, R.id.queren);
        assertEquals("还没有选题", dialogText());
        // tap's last argument is the row count expected after the click. Expanding scopes grows
        // the tree from 2 to 4, then 6, then 7. Picking points leaves it at 7, and the fourth pick
        // brings up the limit dialog.
        tap(tree, "数与式", 4);
        tap(tree, "整式", 6);
        tap(tree, "方程", 7);
        tap(tree, "有理数", 7);
        tap(tree, "单项式", 7);
        tap(tree, "多项式", 7);
        tap(tree, "一元一次方程", 7);
        assertEquals("最多只能选三个", dialogText());

        // another subject: the picks start anew, and its paper starts
        RecyclerView subjects = (RecyclerView) points.findViewById(R.id.recycleview);
        // RecyclerView has children only after a layout. Child 1 is the second subject.
        layout(points);
        subjects.getChildAt(1).performClick();
        // Switching subject reloads the tree, here to one scope, and starts the picks over.
        waitFor("语文's scopes", () -> tree.getCount() == 1);
        tap(tree, "基础知识", 3);
        tap(tree, "字音", 3);
        click(points, R.id.queren);
        // Idling lets the result delivered back to the selector be shown.
        idle();
        ViewGroup chosen = (ViewGroup) selector.findViewById(R.id.test);
        assertEquals("字音", ((TextView) chosen.getChildAt(0)).getText().toString());
        // With one point picked, only the first slot is shown.
        assertEquals(View.GONE, chosen.getChildAt(1).getVisibility());
        click(selector, R.id.start_buttom);
        // The paper's intent carries a seletest under "title", holding the subject id and topic
        // ids.
        seletest title = (seletest) start(newtestActivity.class, next(selector)).getIntent().getSerializableExtra("title");
        assertEquals("2", title.getSubjectId());
        assertEquals(Arrays.asList(7, 8), title.getTopicIds());
    }

    @Test
    public void takePaperOfTheChosenScopesAtTheChosenLevel() {
        logIn("13800000001", "123456");
        selectorTestAvtivity selector = start(selectorTestAvtivity.class, null);
        click(selector, R.id.start_buttom);
        // Starting with nothing picked shows a dialog and opens no paper.
        assertEquals("您还没有选择科目知识点!", dialogText());
        newtestActivity paper = takePaper(selector);
        seletest title = (seletest) paper.getIntent().getSerializableExtra("title");
        // Progress 5 on the SeekBar is level 3, which takePaper checks on dengji.
        assertEquals("3", title.getDifficulty());
        assertEquals("1", title.getSubjectId());
        assertEquals(Arrays.asList(1, 2, 3), title.getTopicIds());
        // title_all shows the total after a slash, three questions here.
        assertEquals("/3", text(paper, R.id.title_all));
        page(paper, "-3 的相反数是多少?");
        click(paper, R.id.right);
        // number is the 1-based current question. On the last page a further right stays at 3, and
        // left goes back to 2.
        assertEquals("2", text(paper, R.id.number));
        page(paper, "|-5| 等于多少?");
        click(paper, R.id.right);
        click(paper, R.id.right);
        assertEquals("3", text(paper, R.id.number));
        click(paper, R.id.left);
        assertEquals("2", text(paper, R.id.number));
    }

    @Test
    public void handInShowsScoreLevelAndScopes() {
        logIn("13800000001", "123456");
        submitActivity result = handIn(takePaper(start(selectorTestAvtivity.class, null)));
        // One right answer out of three scores 33. The list holds one row per picked point.
        waitFor("the score", () -> text(result, R.id.fraction).equals("33分"));
        assertEquals("3级", text(result, R.id.grade));
        assertEquals(2, ((ListView) result.findViewById(R.id.list)).getCount());
    }

    @Test
    public void reviewShowsAnswersAndTheAnswerSheetTheAnsweredNumbers() {
        logIn("13800000001", "123456");
        newtestActivity paper = takePaper(start(selectorTestAvtivity.class, null));
        submitActivity result = handIn(paper);
        click(paper, R.id.ansner);
        // handIn already took the submit intent through next. The answer sheet's intent is read at
        // once, without waiting.
        answerActivity sheet = start(answerActivity.class, shadowOf(paper).getNextStartedActivity());
        RecyclerView cells = (RecyclerView) sheet.findViewById(R.id.answer_recycleview);
        layout(sheet);
        // Only the answered questions, 1 and 3, get cells. Question 2, left blank, has none.
        assertEquals(2, cells.getChildCount());
        assertEquals("1", ((TextView) cells.getChildAt(0)).getText().toString());
        assertEquals("3", ((TextView) cells.getChildAt(1)).getText().toString());

        waitFor("the score", () -> text(result, R.id.fraction).equals("33分"));
        click(result, R.id.details);
        newtestActivity review = start(newtestActivity.class, next(result));
        // The review reuses the paper screen with the answer-sheet button hidden.
        assertEquals(View.GONE, review.findViewById(R.id.ansner).getVisibility());
        View first = page(review, "-3 的相反数是多少?");
        waitFor("the answer", () -> text(first, R.id.answer_text).equals("答案为: A"));
        assertEquals("只有符号不同的两个数互为相反数, -3 的相反数是 3。", text(first, R.id.ansermianshu));
    }

    @Test
    public void pastTestsListOpensReviewsAndTheErrorBook() {
        // post asserts the reply's flag is 1, so a failed setup fails the test here.
        post("question/paper/select/1/121/1/3"); // a newer test of 单项式 alone
        mainActivity main = start(mainActivity.class, logIn("13800000003", "123456"));
        click(main, R.id.radiobutton5);
        // Idling lets the tab switch build the past-tests page before the list is looked up.
        idle();
        ListView list = (ListView) main.findViewById(R.id.recyclevie);
        waitFor("the past tests", () -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        // a row reused for the test of fewer points shows only its own
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Row 0 is bound into the view built for row 1, which covers more points. The second name
        // slot must come back empty rather than keep row 1's text.
        ViewGroup names = (ViewGroup) rows.getView(0, rows.getView(1, null, list), list).findViewById(R.id.donetest);
        assertEquals("单项式", ((TextView) names.getChildAt(0)).getText().toString());
        assertEquals("", ((TextView) names.getChildAt(1)).getText().toString());
        layout(main);
        Object before = list.getAdapter();
        // A 600-pixel downward drag from the top, sent as raw touch events, triggers the
        // pull-to-refresh. The wait then checks that a new adapter arrived with the same four
        // entries.
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 600, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 600, 0));
        waitFor("the refresh", () -> list.getAdapter() != before && list.getAdapter().getCount() == 4);
        layout(main);
        // A real child view is passed, which is why the list was laid out just before.
        list.performItemClick(list.getChildAt(2), 2, 0);
        seletest review = (seletest) next(main).getSerializableExtra("title");
        assertEquals(Arrays.asList(1, 2, 3), review.getTopicIds());

        loadMore(list);
        waitToast("没有了更多的内容");

        // The list's grandparent holds the error-book and new-test buttons.
        View tests = (View) list.getParent().getParent();
        tests.findViewById(R.id.error).performClick();
        start(errorTestActivity.class, next(main));
        tests.findViewById(R.id.text).performClick();
        assertEquals(selectorTestAvtivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void childReportShowsEachSubjectAndSwitchesChild() {
        // a child the server no longer has: the screen stays, with no child named
        Report_Activity none = start(Report_Activity.class, new Intent().putExtra("chirlds", "99"));
        mainActivity main = start(mainActivity.class, logIn("13800000001", "123456"));
        click(main, R.id.radiobutton5);
        idle();
        click(main, R.id.ln_report);
        Report_Activity report = start(Report_Activity.class, next(main));
        ViewPager pager = (ViewPager) report.findViewById(R.id.indent_viewpager);
        waitFor("the subjects", () -> pager.getAdapter() != null);
        assertEquals("张小明", text(report, R.id.middlife_boy));
        assertEquals("数学", pager.getAdapter().getPageTitle(0));
        assertEquals("语文", pager.getAdapter().getPageTitle(1));
        View row = reportRow(report, "有理数");
        assertEquals("与2道题相关", text(row, R.id.tv_aboutnumber));
        assertEquals("错误率: 50.0%", text(row, R.id.tv_cuowu));

        // The name changes as soon as the pick is made. The subject rows reload, and reportRow
        // waits for them.
        click(report, R.id.poppingwindow_button);
        ((ListView) popup().findViewById(R.id.poppupwindow_list)).performItemClick(null, 1, 1);
        assertEquals("张小红", text(report, R.id.middlife_boy));
        assertEquals("错误率: 50.0%", text(reportRow(report, "字音"), R.id.tv_cuowu));
        assertEquals("", text(none, R.id.middlife_boy));
    }

    // ---------------------------------------------------------------- the screens, as a user goes

    private static knowledgeActivity openKnowledge(selectorTestAvtivity selector) {
        click(selector, R.id.jump_subject);
        knowledgeActivity points = start(knowledgeActivity.class, next(selector));
        ListView tree = (ListView) points.findViewById(R.id._listview);
        // The tree's adapter is set only after the scopes arrive.
        waitFor("the scope tree", () -> tree.getAdapter() != null);
        return points;
    }

    /** Picks 有理数 and 单项式, level 3 on the SeekBar, and starts the paper. */
    private static newtestActivity takePaper(selectorTestAvtivity selector) {
        knowledgeActivity points = openKnowledge(selector);
        ListView tree = (ListView) points.findViewById(R.id._listview);
        tap(tree, "数与式", 4);
        tap(tree, "整式", 6);
        tap(tree, "有理数", 6);
        tap(tree, "单项式", 6);
        click(points, R.id.queren);
        idle();
        ((SeekBar) selector.findViewById(R.id.progressBar)).setProgress(5);
        // Progress 5 shows as level 3.
        assertEquals("3", text(selector, R.id.dengji));
        click(selector, R.id.start_buttom);
        return start(newtestActivity.class, next(selector));
    }

    /** Answers question 1 right (A) and question 3 wrong (A), leaves 2 blank, and hands in. */
    private static submitActivity handIn(newtestActivity paper) {
        // Option 0 is A. page first waits for the question text, so the click lands on a loaded
        // page.
        option(page(paper, "-3 的相反数是多少?"), 0);
        ((ViewPager) paper.findViewById(R.id.viewpager_test)).setCurrentItem(2, false);
        option(page(paper, "单项式 -2xy 的系数是多少?"), 0);
        // Idling lets the answer clicks be handled before submit reads them.
        idle();
        click(paper, R.id.submit);
        return start(submitActivity.class, next(paper));
    }

    private static void tap(ListView tree, String name, int rowsAfter) {
        for (int i = 0; i < tree.getCount(); i++) {
            // Every tree item is a TitleBean.DataBean, matched by scope name among the current
            // rows. A name that is missing throws instead of being skipped.
            if (((TitleBean.DataBean) tree.getItemAtPosition(i)).getScopeName().equals(name)) {
                tree.performItemClick(null, i, i);
                waitFor(rowsAfter + " rows after " + name, () -> tree.getCount() == rowsAfter);
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The question's page of the paper, once its text has loaded. */
    private static View page(Activity paper, String question) {
        // Pages the pager has built, including off-screen ones, are searched by their biaoti text.
        ViewPager pager = (ViewPager) paper.findViewById(R.id.viewpager_test);
        View[] found = new View[1];
        waitFor(question, () -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (text(pager.getChildAt(i), R.id.biaoti).equals(question)) {
                    found[0] = pager.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static void option(View page, int index) {
        ListView options = (ListView) page.findViewById(R.id.listview);
        // Layout gives the options list its children, so the tapped row's view can be passed to
        // performItemClick.
        layout((Activity) page.getContext());
        options.performItemClick(options.getChildAt(index), index, index);
    }

    private static View reportRow(Activity report, String scope) {
        ArrayList<View> rows = new ArrayList<>();
        waitFor("the report of " + scope, () -> {
            // Layout runs each round because rows gain views only once they are laid out. The
            // first text match is used, and its grandparent is the row holding the count and rate
            // fields.
            layout(report);
            rows.clear();
            report.getWindow().getDecorView().findViewsWithText(rows, scope, View.FIND_VIEWS_WITH_TEXT);
            return !rows.isEmpty();
        });
        return (View) rows.get(0).getParent().getParent();
    }

    private static void idle() {
        // Runs the tasks already posted to the main looper once, without waiting for network
        // replies.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
