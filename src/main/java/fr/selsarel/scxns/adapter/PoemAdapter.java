/*
 * PoemAdapter feeds an ExpandableListView from the category list handed to its constructor. Counts
 * and items are read from that list on every call, with nothing cached. A group row shows its
 * category's toString and a child row shows its poem's title. Both row kinds go through bindText,
 * which reuses a recycled view when one is given.
 */
package fr.selsarel.scxns.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import fr.selsarel.scxns.R;
import fr.selsarel.scxns.model.PoemCategory;

import java.util.List;

/**
 * Two-level list: each group is a PoemCategory (a volume) and its children are that volume's
 * poems, shown by title.
 */
public class PoemAdapter extends BaseExpandableListAdapter {
    /**
     * The constructor keeps this reference without copying it. Indexes passed in by the list must
     * stay inside it, or get throws.
     */
    private List<PoemCategory> categories;
    private Context context;

    public PoemAdapter(List<PoemCategory> categories, Context context) {
        this.categories = categories;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return categories.get(groupPosition).getPoemList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return categories.get(groupPosition).getPoemList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The id is just the position. hasStableIds returns false, so the list expects no id to
        // follow an item when the data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // This id is unique only within its group. BaseExpandableListAdapter combines it with the
        // group id for the full id.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return bindText(R.layout.list_item_category, R.id.item_category_text,
                categories.get(groupPosition).toString(), convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return bindText(R.layout.list_item_poem, R.id.item_poem_item,
                categories.get(groupPosition).getPoemList().get(childPosition).getTitle(), convertView, parent);
    }

    /**
     * Only the text view at textId is looked up and set. A convertView given here must therefore
     * come from the same layout as the row being bound.
     */
    private View bindText(int layout, int textId, String text, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing parent with attachToRoot false takes the layout params from the list but
            // leaves adding the view to the list itself.
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ((TextView) convertView.findViewById(textId)).setText(text);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets a tap on a poem row reach the list's child-click handling.
        return true;
    }
}
