/*
 * Backs an expandable list in which authors are the groups and each author's jianshang items are
 * the children, read straight from the held author list. Group and child rows are inflated once
 * and then recycled through a view holder kept in the row's tag, so each later bind only sets
 * text. A group's text color shows whether that group is expanded.
 */
package fr.selsarel.scxns.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import fr.selsarel.scxns.R;
import fr.selsarel.scxns.fragment.jianshang.model.Author;

import java.util.List;

public class JianshangAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<Author> authors;

    public JianshangAdapter(Context context, List<Author> authors) {
        this.context = context;
        this.authors = authors;
    }

    @Override
    public int getGroupCount() {
        return authors.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return authors.get(groupPosition).getJianshangs().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return authors.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return authors.get(groupPosition).getJianshangs().get(childPosition);
    }

    /**
     * All group and child ids are zero and hasStableIds returns false, so the list cannot use ids
     * to track rows across data changes.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A null convertView means there is no recycled row to reuse; the holder is attached here
        // so later binds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_category, parent, false);
            convertView.setTag(new AuthorViewHolder(convertView));
        }

        AuthorViewHolder holder = (AuthorViewHolder) convertView.getTag();
        holder.authorText.setText(authors.get(groupPosition).getName());
        // The color is set on every bind, not only on inflation, because a recycled row may have
        // last shown a group in the other state.
        holder.authorText.setTextColor(isExpanded ? 0xFF009688 : 0xFF1D1D1D);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_poem, parent, false);
            convertView.setTag(new JianshangViewHolder(convertView));
        }

        JianshangViewHolder holder = (JianshangViewHolder) convertView.getTag();
        // The title is looked up by both positions on each bind; a child position outside the
        // author's list throws.
        holder.jianshangText.setText(authors.get(groupPosition).getJianshangs().get(childPosition).getTitle());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class AuthorViewHolder {
        TextView authorText;

        public AuthorViewHolder(View itemView) {
            this.authorText = itemView.findViewById(R.id.item_category_text);
        }
    }

    static class JianshangViewHolder {
        TextView jianshangText;

        public JianshangViewHolder(View itemView) {
            this.jianshangText = itemView.findViewById(R.id.item_poem_item);
        }
    }
}
