package com.zalredex.android.tzconverter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

//Custom AutoComplete filter to match anywhere in the string and not necessarily at its beginning.

class CustomArrayAdaptor extends ArrayAdapter {
	private Filter mCustomFilter;
	private List<String> mTimeZones;
	/**
	 * This is a separate copy, so every filter pass searches the full list. mTimeZones is replaced
	 * by each result and starts as the caller's own list.
	 */
	private List<String> mOriginalTimeZones;
	public CustomArrayAdaptor(Context context, int textViewResourceId, List<String> original) {
		super(context, textViewResourceId, original);
		mTimeZones = original;
		mCustomFilter = new CustomFilter();
		mOriginalTimeZones = new ArrayList<String>();
		for (String string : mTimeZones) {
			mOriginalTimeZones.add(string);
		}
	}
	
	/**
	 * getCount and getItem read mTimeZones, so they show the filtered list rather than the list
	 * given to super.
	 */
	@Override
	public int getCount() {
		return mTimeZones.size();
	}
	
	@Override
	public String getItem(int position) {
		return mTimeZones.get(position);
	}
	
	@Override
	public Filter getFilter() {
		return mCustomFilter;
	}
	
	private class CustomFilter extends Filter {
		public CustomFilter() {
			super();
		}
		
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
		    FilterResults results = new FilterResults();
		    List<String> newValue = new ArrayList<String>();
		    // A null constraint gives an empty result. An empty string matches every zone, since
		    // contains("") is true.
		    if(constraint != null) {
		    	// Iterate over each item. if Both lower case match, then add to the temp list.
		    	String lowerConstraint = constraint.toString().toLowerCase();
		    	for (String matchingZone : mOriginalTimeZones) {
		    		// toLowerCase uses the default locale, for both the zone names and the
		    		// constraint.
		    		String tester = matchingZone.toLowerCase();
		    		if(tester.contains(lowerConstraint)) {
		    			newValue.add(matchingZone);
		    		}
				}
		    }
		    results.values = newValue;
		    results.count = newValue.size();
			return results;
		}	
		
		@Override
		@SuppressWarnings("unchecked")
		protected void publishResults(CharSequence constraint, FilterResults results) {
		    //Update the list used in getCount() with the filtered values
			mTimeZones = (List<String>)results.values;
		    //Redraw with the narrowed values, or invalidate if there are no values for the filtered text.
		    if(results.count > 0){
		        notifyDataSetChanged();
		    }else{
		        notifyDataSetInvalidated();
		    }
		}		
		
	}
}
