/*
 * Lists photo filters as rows that pair a preview image, loaded from the app's assets by path,
 * with a readable filter name. A tap on a row hands that row's filter to a FilterListener. Each
 * list entry is a Pair whose first part is the asset path and whose second part is the PhotoFilter
 * constant. Previews are decoded again on every bind, and nothing is cached between binds.
 */
package qualarex.pixellab.Adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ja.burhanrashid52.photoeditor.PhotoFilter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import qualarex.pixellab.R;

public class FiltersAdapter extends RecyclerView.Adapter<FiltersAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<Pair<String, PhotoFilter>> list;

    FilterListener filterListener;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView filterImage;
        TextView filterName;
        // click listner of item


        public MyViewHolder(View view) {
            super(view);
            filterImage = view.findViewById(R.id.filterImage);
            filterName = view.findViewById(R.id.filterName);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the PhotoFilter half of the pair is passed on, and the asset path stays
                    // inside the adapter.
                    filterListener.onFilterSelected(list.get(getAdapterPosition()).second);
                }
            });

        }
    }


    public FiltersAdapter(Context mContext, ArrayList<Pair<String, PhotoFilter>> list, FilterListener filterListener) {
        this.list = list;
        this.mContext = mContext;
        this.filterListener = filterListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_custom_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Pair<String, PhotoFilter> filterData = list.get(position);
        final Bitmap img = getBitmapFromAsset(holder.itemView.getContext(), filterData.first);
        holder.filterImage.setImageBitmap(img);
        // Underscores in the constant's name become spaces, so a constant named SOME_FILTER is
        // shown as SOME FILTER.
        holder.filterName.setText(filterData.second.name().replace("_", " "));


    }

    /**
     * Opens the asset at filePath and decodes it. If opening fails, the stack trace is printed and
     * null is returned, which leaves the row's image empty. BitmapFactory.decodeStream also
     * returns null for data it cannot decode. The try-with-resources closes the stream on both
     * paths.
     */
    private Bitmap getBitmapFromAsset(Context context, String filePath) {
        AssetManager assetManager = context.getAssets();

        Bitmap bitmap = null;
        try (InputStream istr = assetManager.open(filePath)) {
            bitmap = BitmapFactory.decodeStream(istr);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface FilterListener {
        void onFilterSelected(PhotoFilter photoFilter);
    }


}
