/*
 * Drives MainActivity under Robolectric with native graphics by clicking tool rows and filling in
 * the panels, then reads the result back from the view tree under PhotoEditorView. Clicks and
 * fragment transactions are handled on the main looper, so the helpers flush it with idle() before
 * looking up rows and again after acting. openPanel finds a dialog by the tag it was shown with.
 * find walks the view hierarchy to reach the editor's DrawingView, ImageFilterView and added
 * TextViews. Each test starts from a freshly set-up activity.
 */
package qualarex.pixellab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import ja.burhanrashid52.photoeditor.DrawingView;
import ja.burhanrashid52.photoeditor.ImageFilterView;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.shape.ShapeBuilder;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import qualarex.pixellab.Fragment.BrushFragment;
import qualarex.pixellab.Fragment.TextEditorFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    private MainActivity activity;
    private PhotoEditorView photoEditorView;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        photoEditorView = activity.findViewById(R.id.photoEditorView);
    }

    /** Taps the row at a position of a list and lets the app handle it. */
    private static void tap(View list, int position) {
        // Without this flush the list may not be laid out yet, so findViewHolderForAdapterPosition
        // would return null and the click would throw.
        idle();
        ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView.performClick();
        // Lets the work posted by the click, such as closing a dialog, finish before the caller
        // checks the result.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View tool(String name) {
        idle();
        RecyclerView tools = activity.findViewById(R.id.toolsRecyclerView);
        // Only laid-out children are searched, so a tool that is off screen is not found and the
        // AssertionError is thrown.
        for (int i = 0; i < tools.getChildCount(); i++) {
            if (((TextView) tools.getChildAt(i).findViewById(R.id.toolName)).getText().equals(name)) {
                return tools.getChildAt(i);
            }
        }
        throw new AssertionError("no tool " + name);
    }

    private DialogFragment openPanel(String toolName, String tag) {
        tool(toolName).performClick();
        idle();
        // The Text panel is found under the tag "tag" and the Brush panel under "brush", which is
        // the tag onToolSelected passes.
        DialogFragment panel = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(panel.getDialog().isShowing());
        return panel;
    }

    /**
     * Searches depth first and visits each parent before its children, so matches come back in
     * child order and the first DrawingView or TextView added is first in the list.
     */
    private static <T extends View> List<T> find(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    private int color(int id) {
        return ContextCompat.getColor(activity, id);
    }

    @Test
    public void start() throws Exception {
        assertNotNull(photoEditorView.getSource().getDrawable());
        for (String name : new String[]{"Brush", "Text", "Filter"}) {
            assertNotNull(((ImageView) tool(name).findViewById(R.id.toolImage)).getDrawable());
        }
        assertEquals(View.GONE, activity.findViewById(R.id.filterRecyclerView).getVisibility());

        View screen = activity.getWindow().getDecorView();
        // Saves a picture of the whole window to target/screen.png, which needs that folder to
        // exist relative to the working directory.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void toolsOpenTheirPanels() {
        DialogFragment textEditor = openPanel("Text", "tag");
        assertTrue(textEditor instanceof TextEditorFragment);
        // Closed before the next tool is tapped, so the brush sheet is looked up on its own.
        textEditor.dismiss();

        assertTrue(openPanel("Brush", "brush") instanceof BrushFragment);
        // Brush mode is read back from the editor's DrawingView, the first one found in the tree.
        assertTrue(find(photoEditorView, DrawingView.class, new ArrayList<>()).get(0).isDrawingEnabled());

        tool("Filter").performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.filterRecyclerView).getVisibility());
    }

    private void addText(String text, int swatch) {
        View editor = openPanel("Text", "tag").getView();
        ((EditText) editor.findViewById(R.id.addTextEditText)).setText(text);
        // A negative swatch leaves the editor's starting colour, which the test below expects to
        // be white.
        if (swatch >= 0) {
            tap(editor.findViewById(R.id.colorPickerRecyclerView), swatch);
        }
        editor.findViewById(R.id.doneTv).performClick();
        idle();
        // Done must close the editor, so its tag no longer resolves.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("tag") == null);
    }

    @Test
    public void doneAddsTheTextInItsColour() {
        addText("Hello", 2);
        addText("World", -1);
        // Empty text is expected to add no view, so only two TextViews remain, in the order of the
        // calls.
        addText("", 4);

        List<TextView> texts = find(photoEditorView, TextView.class, new ArrayList<>());
        assertEquals(2, texts.size());
        assertEquals("Hello", texts.get(0).getText().toString());
        assertEquals(color(R.color.green_color_picker), texts.get(0).getCurrentTextColor());
        assertEquals("World", texts.get(1).getText().toString());
        assertEquals(color(R.color.white), texts.get(1).getCurrentTextColor());
    }

    @Test
    public void brushSheetSetsSizeOpacityAndColour() {
        // The progress values set next must reach the activity's callbacks for the assertions
        // below to hold, and a progress of 30 is expected to become a shape size of 30.
        View sheet = openPanel("Brush", "brush").getView();
        ((SeekBar) sheet.findViewById(R.id.brushSizeSeekBar)).setProgress(30);
        ((SeekBar) sheet.findViewById(R.id.opacitySizeSeekBar)).setProgress(60);
        // Position 4 of this colour list is expected to give red_color_picker.
        tap(sheet.findViewById(R.id.colorRecyclerView), 4);

        ShapeBuilder brush = find(photoEditorView, DrawingView.class, new ArrayList<>()).get(0).getCurrentShapeBuilder();
        assertEquals(30f, brush.getShapeSize(), 0f);
        // PhotoEditor turns the opacity from 0..100 into an alpha of 0..255.
        assertEquals(Integer.valueOf(60 * 255 / 100), brush.getShapeOpacity());
        assertEquals(color(R.color.red_color_picker), brush.getShapeColor());
    }

    @Test
    public void filterRowShowsPreviewAndAppliesItsFilter() {
        tool("Filter").performClick();
        View filters = activity.findViewById(R.id.filterRecyclerView);
        idle();
        // Position 2 follows PhotoFilter's enum order, and the row is expected to read BLACK WHITE
        // and show a preview loaded from its asset.
        View row = ((RecyclerView) filters).findViewHolderForAdapterPosition(2).itemView;
        assertEquals("BLACK WHITE", ((TextView) row.findViewById(R.id.filterName)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.filterImage)).getDrawable());

        ImageFilterView filterView = find(photoEditorView, ImageFilterView.class, new ArrayList<>()).get(0);
        // The filter layer stays hidden until a filter is applied, so checking it before the tap
        // shows that the tap is what reveals it.
        assertEquals(View.GONE, filterView.getVisibility());
        tap(filters, 2);
        assertEquals(View.VISIBLE, filterView.getVisibility());
    }
}
