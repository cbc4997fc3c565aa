/*
 * Builds the editing screen: a PhotoEditor over the picture view, a list of three tools, and a
 * filter list holding every PhotoFilter with its preview path. Tapping a tool calls
 * onToolSelected, which either opens a brush sheet or text editor with this activity as their
 * listener, or reveals the filter list. Each panel then calls back into this activity, and every
 * callback passes its value straight to the shared photoEditor. That editor is created in
 * onCreate, so onCreate must run before any tool is tapped.
 */
package qualarex.pixellab;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;

import java.util.ArrayList;

import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.PhotoFilter;
import qualarex.pixellab.Adapter.FiltersAdapter;
import qualarex.pixellab.Adapter.ToolsAdapter;
import qualarex.pixellab.Fragment.BrushFragment;
import qualarex.pixellab.Fragment.TextEditorFragment;
import qualarex.pixellab.Model.ToolsModel;

/**
 * Shows the picture with the tools below it, and joins each tool's panel to the PhotoEditor.
 */
public class MainActivity extends AppCompatActivity implements ToolsAdapter.OnItemSelected,
        TextEditorFragment.TextEditor, BrushFragment.burshProperties, FiltersAdapter.FilterListener {

    /**
     * Created in onCreate and used by every callback, so all edits go through this one instance.
     */
    PhotoEditor photoEditor;
    /**
     * Kept as a field so the Filter tool can show it later.
     */
    RecyclerView filterRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        PhotoEditorView photoEditorView = findViewById(R.id.photoEditorView);
        photoEditor = new PhotoEditor.Builder(this, photoEditorView).build();

        ArrayList<ToolsModel> tools = new ArrayList<>();
        // These names must match the case labels in onToolSelected exactly, because a name with no
        // match does nothing when tapped.
        tools.add(new ToolsModel("Brush", R.drawable.ic_brush));
        tools.add(new ToolsModel("Text", R.drawable.ic_text));
        tools.add(new ToolsModel("Filter", R.drawable.ic_filter));
        RecyclerView toolsRecyclerView = findViewById(R.id.toolsRecyclerView);
        toolsRecyclerView.setAdapter(new ToolsAdapter(this, tools, this));

        // Each filter's preview lies in assets under the filter's name.
        ArrayList<Pair<String, PhotoFilter>> filters = new ArrayList<>();
        for (PhotoFilter filter : PhotoFilter.values()) {
            // The list keeps the enum order, so row positions follow PhotoFilter.values().
            filters.add(new Pair<>("filters/" + filter.name() + ".png", filter));
        }
        filterRecyclerView = findViewById(R.id.filterRecyclerView);
        filterRecyclerView.setAdapter(new FiltersAdapter(this, filters, this));
    }

    @Override
    public void onToolSelected(String toolName) {
        switch (toolName) {
            case "Brush":
                // Drawing is switched on before the sheet opens, and the sheet then only adjusts
                // the brush through the callbacks below.
                photoEditor.setBrushDrawingMode(true);
                BrushFragment brushFragment = new BrushFragment();
                brushFragment.setOnBrushPropertiesListener(this);
                brushFragment.show(getSupportFragmentManager(), "brush");
                break;
            case "Text":
                TextEditorFragment.show(this).setOnTextEditorListener(this);
                break;
            case "Filter":
                filterRecyclerView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onDone(String inputText, int colorCode) {
        photoEditor.addText(inputText, colorCode);
    }

    @Override
    public void onBrushSizeChanged(int brushSize) {
        photoEditor.setBrushSize(brushSize);
    }

    @Override
    public void onOpacityChanged(int opacity) {
        // The value arrives on a 0..100 scale, so at 60 the brush alpha ends up as 153, which is
        // what the test checks.
        photoEditor.setOpacity(opacity);
    }

    @Override
    public void onColorChanged(int colorCode) {
        photoEditor.setBrushColor(colorCode);
    }

    @Override
    public void onFilterSelected(PhotoFilter photoFilter) {
        photoEditor.setFilterEffect(photoFilter);
    }
}
