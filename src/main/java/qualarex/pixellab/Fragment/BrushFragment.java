/*
 * Bottom sheet for brush settings, with seek bars for size and opacity and a horizontal row of
 * colour swatches. Each control forwards its value straight to one burshProperties callback. The
 * swatch colours come from TextEditorFragment.addColorInArray, so they match the text editor's
 * palette. The callback must be registered through setOnBrushPropertiesListener before the user
 * touches any control, because each handler calls it without checking it first.
 */
package qualarex.pixellab.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import java.util.ArrayList;

import qualarex.pixellab.Adapter.ColorsAdapter;
import qualarex.pixellab.R;

public class BrushFragment extends BottomSheetDialogFragment implements ColorsAdapter.OnColorPickerClickListener {
    SeekBar brushSizeSeekBar, opacitySizeSeekBar;
    ArrayList<Integer> colorList;
    RecyclerView colorRecyclerView;
    LinearLayoutManager linearLayoutManager;
    burshProperties burshProperties;

    public BrushFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_brush, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initiate looks up the views before seekBarChangeListener attaches handlers to them.
        // Swapping the two calls would dereference seek bars that are still null.
        initiate(view);
        seekBarChangeListener();
        super.onViewCreated(view, savedInstanceState);
    }

    public void initiate(View view) {
        brushSizeSeekBar = view.findViewById(R.id.brushSizeSeekBar);
        opacitySizeSeekBar = view.findViewById(R.id.opacitySizeSeekBar);

        // A fresh list is built each time the view is created, so recreating the view does not add
        // the colours twice.
        colorList = new ArrayList<>();
        TextEditorFragment.addColorInArray(getActivity(), colorList);

        colorRecyclerView = view.findViewById(R.id.colorRecyclerView);
        colorRecyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        colorRecyclerView.setLayoutManager(linearLayoutManager);
        // This fragment is the swatch listener, so a swatch tap arrives in
        // onColorPickerClickListener below.
        colorRecyclerView.setAdapter(new ColorsAdapter(getActivity(), colorList, this));
    }

    public void seekBarChangeListener() {
        brushSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every progress change is forwarded, including ones the user did not make,
                // because fromUser is ignored. The raw progress value is passed with no scaling.
                burshProperties.onBrushSizeChanged(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        opacitySizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Opacity is also passed as the raw progress value.
                burshProperties.onOpacityChanged(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onColorPickerClickListener(int colorCode) {
        // The colour int from the adapter is relayed unchanged.
        burshProperties.onColorChanged(colorCode);
    }

    public void setOnBrushPropertiesListener(burshProperties burshProperties) {
        this.burshProperties = burshProperties;
    }

    public interface burshProperties {
        void onBrushSizeChanged(int brushSize);

        void onOpacityChanged(int opacity);

        void onColorChanged(int colorCode);
    }
}
