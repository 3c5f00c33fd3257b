/*
 * Renders each string in an R.layout.reg row, prefixed by its one-based position. Every row uses
 * the text size given to the constructor.
 */
package mx.evmeno.itsys.bibliaehimnarioiasd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class LvArrayAdapter extends ArrayAdapter<String> 
{
	int size;

	public LvArrayAdapter(Context context, List<String> objects, int s) {
		// A resource id of 0 is passed because getView inflates its own layout. A recycled row is
		// reused and is only inflated when convertView is null.
		super(context, 0, objects);
		size = s;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if(convertView == null)
			convertView = inflater.inflate(R.layout.reg, parent, false);
			
		TextView tvTxt= convertView.findViewById(R.id.row_content); 	
		// The item "Genesis" at position 0 is shown as "1 Genesis".
		tvTxt.setText((position + 1) + " " + getItem(position));
		tvTxt.setTextSize(size);

		return convertView;
	}
}
