/*
 * Feeds an expandable list in one of two layouts picked by mode. In mode 0, items holds VaarHeader
 * groups whose VaarTitles are the children; in any other mode, items must be an ArrayList of
 * BaniLabel, and each label's children are built rows: its title, then "Vyakhya" when hasVyakhya
 * is set, then "Play audio". The constructor sets only mode, so context and items must be assigned
 * before the list first asks for counts or views, and in the non-zero mode context must be a
 * BaniExpandableActivity.
 */
package com.telretix.sikhworld;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.telretix.sikhworld.banis.BaniExpandableActivity;
import com.telretix.sikhworld.model.BaniLabel;
import com.telretix.sikhworld.model.VaarHeader;
import com.telretix.sikhworld.model.VaarTitle;

import java.util.ArrayList;
import java.util.List;

public class VaarBaniExpandableAdapter extends BaseExpandableListAdapter{

    public Context context;
    public List items;
    public final int mode;
    
    public VaarBaniExpandableAdapter(int mode) {
    	super();
    	this.mode = mode;
    }

    public Object getChild(int groupPosition, int childPosition) {
    	switch (mode) {
		case 0:
			VaarHeader header = (VaarHeader) items.get(groupPosition);
			// Child positions index straight into the header's VaarTitles list.
			return header.VaarTitles.get(childPosition);
		default:
			ArrayList<BaniLabel> labels = (ArrayList<BaniLabel>) items;
			int i=0;
			// Row 0 is always the label's title.
			if (childPosition==i) {
                return labels.get(groupPosition).Title;
            }

            i++;
            // Row 1 is "Vyakhya" only when the label has one; otherwise, and for row 2, the row is
            // "Play audio". For example, audio without vyakhya gives Title, Play audio.
            if (childPosition==i && labels.get(groupPosition).hasVyakhya) {
                return "Vyakhya";
            }

            return "Play audio";
		}
    }

    /**
     * Both modes use the child position as its id, matching hasStableIds returning false.
     */
    public long getChildId(int groupPosition, int childPosition) {
    	switch (mode) {
		case 0:
		default:
			return childPosition;
		}
    }

    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
    	switch (mode) {
		case 0:
			 final Object item = getChild(groupPosition, childPosition);
		     VaarTitle vt = (VaarTitle) item;
		        if (convertView == null) {          
		            LayoutInflater infalInflater = (LayoutInflater) context
		                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		            // A recycled convertView is reused as is, so every field the row shows is set
		            // again on each call.
		            convertView = infalInflater.inflate(R.layout.list_layout, null);
		        }          
		        TextView textView = (TextView) convertView.findViewById(R.id.list_text);
		        // 20 dip is converted to pixels for the screen density and truncated to int, e.g.
		        // 40 px at density 2.0; only the left padding changes.
		        int newpadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
		        textView.setPadding(newpadding, textView.getPaddingTop(), textView.getPaddingRight(), textView.getPaddingBottom());
		        textView.setText(vt.Title);
		        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.rightarrow, 0);
		        return convertView;
		default:
			// Throws ClassCastException unless context is a BaniExpandableActivity.
			BaniExpandableActivity activity = (BaniExpandableActivity)context;

	        if (convertView == null) {          
	            LayoutInflater infalInflater = (LayoutInflater) activity
	                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            convertView = infalInflater.inflate(R.layout.list_layout, null);
	        }          
	        TextView textView1 = (TextView) convertView.findViewById(R.id.list_text);
	        int newpadding1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, activity.getResources().getDisplayMetrics());
	        textView1.setPadding(newpadding1, textView1.getPaddingTop(), textView1.getPaddingRight(), textView1.getPaddingBottom());
			ArrayList<BaniLabel> labels = (ArrayList<BaniLabel>) items;
			int i=0;
			// Mirrors the row order in getChild; change both together with getChildrenCount.
			if (childPosition==i) {
            	textView1.setText(labels.get(groupPosition).Title);
            }
			else {
	            i++;
	            if (childPosition==i && labels.get(groupPosition).hasVyakhya) {
	            	textView1.setText("Vyakhya");
	            }
				else {
					textView1.setText("Play audio");
				}
			}	  
	        textView1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.rightarrow, 0);
	        return convertView;			        
		}
    }
    public int getChildrenCount(int groupPosition) {
    	switch (mode) {
		case 0:
			VaarHeader header = (VaarHeader) items.get(groupPosition);
			return header.VaarTitles.size();
		default:
			ArrayList<BaniLabel> labels = (ArrayList<BaniLabel>) items;
			int size = 0;
	        // One row for a non-empty audioURL, which must not be null here, and one for vyakhya.
	        if (!labels.get(groupPosition).audioURL.equals("")) {
	            size++;
	        }

	        if (labels.get(groupPosition).hasVyakhya) {
	            size++;
	        }

	        //If we have atleast one children then add one more for the title.
	        if (size>0) {
	            size++;
	        }
	        
	        // Audio and vyakhya give 3 rows, either one alone gives 2, and neither gives 0,
	        // leaving the group with no rows.
	        return size;	       
		}      
    }

    public Object getGroup(int groupPosition) {
    	switch (mode) {
		case 0:
			return items.get(groupPosition);
		default:
			return ((ArrayList<BaniLabel>) items).get(groupPosition);
		}
    }

    public int getGroupCount() {
    	switch (mode) {
		case 0:
			return items.size();
		default:
			return ((ArrayList<BaniLabel>) items).size();
		}
    }

    public long getGroupId(int groupPosition) {
    	switch (mode) {
		case 0:
			return groupPosition;
		default:
			return groupPosition;
		}
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    	View view = null;
    	Object item;
        switch (mode) {
		case 0:
			 item = getGroup(groupPosition);

	         VaarHeader vh = (VaarHeader) item;
	                                    
	         if (convertView == null) {          
	             LayoutInflater infalInflater = (LayoutInflater) context .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	             convertView = infalInflater.inflate(R.layout.group_list_layout, null);
	             
	         }
	         TextView textView = (TextView) convertView.findViewById(R.id.group_list_text);
	         // Group headers are bold in both modes.
	         textView.setTypeface(null,Typeface.BOLD);
	             textView.setText(vh.Header); 
	         view = convertView;
	         break;
		default:
	        item = getGroup(groupPosition);
	        
	         BaniLabel label = (BaniLabel) item;
	         
	         if (convertView == null) {          
	             LayoutInflater infalInflater = (LayoutInflater) ((BaniExpandableActivity) context)
	                     .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	             convertView = infalInflater.inflate(R.layout.group_list_layout, null);           
	         }
        	 TextView textView1 = (TextView) convertView.findViewById(R.id.group_list_text);
        	 textView1.setTypeface(null,Typeface.BOLD);
        	 textView1.setText(label.Title);	            
	         view = convertView;
		}
       
        return view;
    }

    

    /**
     * Every child is selectable in either mode, so child clicks reach the list's click listener.
     */
    public boolean isChildSelectable(int groupPosition, int childPosition) {
    	switch (mode) {
		case 0:
			return true;
		default:
			return true;
		}
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

}
