/*
 * Turns parallel icon and name arrays into list rows, each an item_all layout showing the icon and
 * the name at its position.
 */
package velraria.bwhenshin.necrom.customadap;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import velraria.bwhenshin.necrom.R;

public class AllAdapter extends BaseAdapter {

    int[] icon;
    Activity act;
    String[] name;

    public AllAdapter(int[] icon, Activity act, String[] name) {

        this.icon = icon;
        this.act = act;
        this.name = name;
    }

    @Override
    public int getCount() {
        // The row count follows icon, so name must be at least as long as icon.
        return icon.length;
    }

    @Override
    public Object getItem(int position) {
        return name[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Reuses a recycled row when one is given and inflates only when there is none; both views
        // are set on every call, so a reused row shows no stale data.
        if (convertView == null)
            convertView = act.getLayoutInflater().inflate(R.layout.item_all, parent, false);

        ((ImageView) convertView.findViewById(R.id.im_icon)).setImageResource(icon[position]);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(name[position]);

        return convertView;
    }
}
