/*
 * Binds a list of colour ints to rows whose colorPicker view is filled with that colour, and
 * reports the colour of a tapped row to the listener given at construction. Holders read the
 * adapter's list and listener fields directly, so the constructor must set both before any row is
 * created, which it does.
 */
package qualarex.pixellab.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import qualarex.pixellab.R;

public class ColorsAdapter extends RecyclerView.Adapter<ColorsAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<Integer> list;
    private OnColorPickerClickListener onColorPickerClickListener;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        View colorPicker;
        // click listner of item


        public MyViewHolder(View view) {
            super(view);
            colorPicker=view.findViewById(R.id.colorPicker);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The colour is looked up by the holder's adapter position at click time, so
                    // it matches the row as it is bound now, not as it was when the holder was
                    // built.
                    onColorPickerClickListener.onColorPickerClickListener(list.get(getAdapterPosition()));
                }
            });

        }
    }


    public ColorsAdapter(Context mContext, ArrayList<Integer> list, OnColorPickerClickListener onColorPickerClickListener) {
        // The list is kept by reference and is not copied, so later changes to it appear only once
        // the adapter is notified.
        this.list = list;
        this.mContext = mContext;
        this.onColorPickerClickListener=onColorPickerClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_custom_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.colorPicker.setBackgroundColor(list.get(position));

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public interface OnColorPickerClickListener {

       void onColorPickerClickListener(int colorCode);
    }
}
