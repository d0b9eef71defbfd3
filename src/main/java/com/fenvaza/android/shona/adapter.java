/*
 * Builds grid cells that pair each label with the image at the same index, and turns a tap on a
 * cell into starting the screen for that position. The label array sets the cell count, while the
 * image array is read at the same index, so it must hold at least as many entries. Each cell gets
 * its own click listener, which captures its position.
 */
package com.fenvaza.android.shona;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class adapter extends BaseAdapter {

    Context mContext;
    /**
     * Its length is the number of cells, and its index order is the order on screen.
     */
    String[] mTexts;
    int[] mImageIds;
    private static LayoutInflater inflater = null;

    public adapter(Main2Activity context, String[] text, int[] images) {
        mTexts = text;
        mContext = context;
        mImageIds = images;
        // The inflater is static, so each new adapter replaces the one that every instance shares.
        inflater = (LayoutInflater) mContext.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);

    }
    @Override

    public int getCount() {
        return mTexts.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, rather than the label or image at that
        // position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class Holder {
        TextView textView;
        ImageView imageView;
    }
    @Override

    public View getView(final int position, View convertView, ViewGroup parent) {
        View viewItem;

        final Holder holder = new Holder();
        // A new cell is inflated on every call, and the given convertView is never reused.
        viewItem = inflater.inflate(R.layout.custom_grid, null);


        holder.textView = viewItem.findViewById(R.id.text1);
        holder.imageView = viewItem.findViewById(R.id.image1);

        holder.textView.setText(mTexts[position]);
        // Throws ArrayIndexOutOfBoundsException if the image array is shorter than the label
        // array.
        holder.imageView.setImageResource(mImageIds[position]);

        viewItem.setOnClickListener(new View.OnClickListener() {

           @Override
          public void onClick(View v) {
                //open the lesson activity that belongs to the clicked grid item
                Intent intent;
                // Positions 0 to 7 each start one screen; for example, position 4 opens
                // VerbsActivity, and any higher position starts nothing.
                if(position == 0){
                    intent = new Intent(mContext, NumbersActivity.class);
                    mContext.startActivity(intent);
                }
                else if(position == 1){
                    intent = new Intent(mContext, FamilyActivity.class);
                    mContext.startActivity(intent);
                }
                else if(position == 2){
                    intent = new Intent(mContext, ColorsActivity.class);
                    mContext.startActivity(intent);
                }
                else if(position == 3){
                    intent = new Intent(mContext, NounsActivityFrags.class);
                    mContext.startActivity(intent);
                }
                else if(position == 4){
                    intent = new Intent(mContext, VerbsActivity.class);
                    mContext.startActivity(intent);
                }
                else if(position == 5){
                    intent = new Intent(mContext, PhrasesActivityFrags.class);
                    mContext.startActivity(intent);
                }
                else if(position == 6){
                    intent = new Intent(mContext, Animals.class);
                    mContext.startActivity(intent);
                }
                else if(position == 7){
                    intent = new Intent(mContext, CalendarActivityFrags.class);
                    mContext.startActivity(intent);
                }
            }
        });

        return viewItem;
    }

}
