/*
 * Full-screen dialog for typing text and picking its colour from a row of swatches, which returns
 * both through TextEditor when Done is tapped. The static show methods put the starting text and
 * colour in the arguments bundle, and onViewCreated reads them back, so the fragment must be
 * opened through show. ColorCode holds the current colour: it starts from the arguments, and each
 * swatch tap replaces it and recolours the typed text. The class also supplies the shared palette
 * that BrushFragment uses.
 */
package qualarex.pixellab.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import qualarex.pixellab.Adapter.ColorsAdapter;
import qualarex.pixellab.R;

public class TextEditorFragment extends DialogFragment implements ColorsAdapter.OnColorPickerClickListener {

    TextView doneTv;
    EditText addTextEditText;
    RecyclerView colorPickerRecyclerView;
    LinearLayoutManager linearLayoutManager;
    ArrayList<Integer> colorPickerColors;
    private int ColorCode;

    public static final String EXTRA_INPUT_TEXT = "extra_input_text";
    public static final String EXTRA_COLOR_CODE = "extra_color_code";

    private TextEditor mTextEditor;

    /**
     * Builds the arguments and attaches them before showing the dialog under the tag "tag". The
     * returned fragment lets the caller register a TextEditor listener.
     */
    public static TextEditorFragment show(@NonNull AppCompatActivity activity
            , @NonNull String inputText, @ColorInt int colorCode) {
        Bundle args = new Bundle();
        args.putString(EXTRA_INPUT_TEXT, inputText);
        args.putInt(EXTRA_COLOR_CODE, colorCode);

        TextEditorFragment fragment = new TextEditorFragment();
        fragment.setArguments(args);
        fragment.show(activity.getSupportFragmentManager(), "tag");
        return fragment;
    }

    public static TextEditorFragment show(@NonNull AppCompatActivity appCompatActivity) {
        // Opens with empty text and with white, resolved from resources through the given
        // activity.
        return show(appCompatActivity, "", ContextCompat.getColor(appCompatActivity, R.color.white));
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is not shown as a dialog. Otherwise the window
        // is stretched to fill the screen and given a transparent background.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text_editor, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initiate(view);
        // The order matters here: initiate creates the empty list, addColorInArray fills it, and
        // only then is the adapter built on it.
        addColorInArray(getActivity(), colorPickerColors);
        setDateRecycleView();
        addTextEditText.setText(getArguments().getString(EXTRA_INPUT_TEXT));
        // getArguments must be non-null at this point, which holds when the fragment was created
        // by show.
        ColorCode = getArguments().getInt(EXTRA_COLOR_CODE);
        addTextEditText.setTextColor(ColorCode);

        doneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                String inputText = addTextEditText.getText().toString();
                // If the text is empty or no listener is registered, the dialog closes without a
                // callback, so clearing all the text reports nothing.
                if (!TextUtils.isEmpty(inputText) && mTextEditor != null) {
                    mTextEditor.onDone(inputText, ColorCode);
                }
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    public void initiate(View view) {
        doneTv = view.findViewById(R.id.doneTv);
        addTextEditText = view.findViewById(R.id.addTextEditText);
        colorPickerRecyclerView = view.findViewById(R.id.colorPickerRecyclerView);
        colorPickerRecyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        colorPickerRecyclerView.setLayoutManager(linearLayoutManager);

        // The list is left empty here, and onViewCreated fills it before the adapter is set.
        colorPickerColors = new ArrayList<>();

    }

    /**
     * The order added here is the left-to-right order of the swatches. BrushFragment shows the
     * same colours.
     */
    public static void addColorInArray(Context context, ArrayList<Integer> colorPickerColors) {
        // Appends twelve entries without clearing the list first, so a second call on the same
        // list repeats the palette.
        colorPickerColors.add(ContextCompat.getColor(context, R.color.blue_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.brown_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.green_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.orange_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.red_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.black));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.red_orange_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.sky_blue_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.violet_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.white));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.yellow_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.yellow_green_color_picker));
    }

    public void setDateRecycleView() {
        // The fragment passes itself as the listener, so swatch taps land in
        // onColorPickerClickListener.
        ColorsAdapter colorAdapter = new ColorsAdapter(getActivity(), colorPickerColors, this);
        colorPickerRecyclerView.setAdapter(colorAdapter);
    }

    @Override
    public void onColorPickerClickListener(int colorCode) {
        // The colour is stored so that the Done handler sends the last one picked, and it is
        // applied to the text at once as a preview.
        ColorCode = colorCode;
        addTextEditText.setTextColor(colorCode);
    }

    public void setOnTextEditorListener(TextEditor mTextEditor) {
        // This may be set after show returns, because the listener is only read when Done is
        // tapped.
        this.mTextEditor = mTextEditor;
    }

    public interface TextEditor {
        void onDone(String inputText, int colorCode);
    }
}
