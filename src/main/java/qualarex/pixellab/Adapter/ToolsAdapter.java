/*
 * Shows editing tools as rows made of an icon resource and a name, both taken from ToolsModel
 * entries. A tap reports the tool to OnItemSelected by its name string, not by its position or the
 * model object. Listeners can therefore tell tools apart only by that text, so two entries with
 * the same name look identical to them.
 */
package qualarex.pixellab.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import qualarex.pixellab.Model.ToolsModel;
import qualarex.pixellab.R;

public class ToolsAdapter extends RecyclerView.Adapter<ToolsAdapter.MyViewHolder> {

    private Context mContext;
    private List<ToolsModel> list;
    private OnItemSelected onItemSelected;

    public interface OnItemSelected {
        void onToolSelected(String toolName);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView toolImage;
        TextView toolName;


        public MyViewHolder(View view) {
            super(view);
            toolImage = view.findViewById(R.id.toolImage);
            toolName = view.findViewById(R.id.toolName);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so the name sent is the one for the row
                    // this holder currently shows.
                    onItemSelected.onToolSelected(list.get(getAdapterPosition()).getToolName());
                }
            });

        }
    }


    public ToolsAdapter(Context mContext, List<ToolsModel> list, OnItemSelected onItemSelected) {
        this.list = list;
        this.mContext = mContext;
        this.onItemSelected = onItemSelected;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tool_custom_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ToolsModel toolsModel = list.get(position);
        holder.toolImage.setImageResource(toolsModel.getToolImage());
        holder.toolName.setText(toolsModel.getToolName());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes whenever items before it are inserted or
        // removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is reused only for
        // the same position.
        return position;
    }
}
