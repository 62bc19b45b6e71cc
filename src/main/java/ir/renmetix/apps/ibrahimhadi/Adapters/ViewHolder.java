package ir.renmetix.apps.ibrahimhadi.Adapters;

import android.widget.TextView;

/**
 * Holds the views of a list row.
 */
class ViewHolder {

	 /**
	  * Package-private, so only classes in the Adapters package can set or read it.
	  */
	 TextView tv_number;

}
