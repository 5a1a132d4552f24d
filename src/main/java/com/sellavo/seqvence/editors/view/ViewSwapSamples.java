/*
 * Panel of six sample slots, each with an up button, a down button and a category button showing a
 * sample name. A map from view id to a ButtonTag records each button's type (1 up, 2 down, 3
 * category) and its slot index. A single click handler then turns any press into a SwapListener
 * call with that type and index. A click on the panel itself reports type 4 with index -1.
 */
package com.sellavo.seqvence.editors.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import co.seqvence.seqvence2.pad.free.R;

public class ViewSwapSamples extends FrameLayout implements
        View.OnClickListener
{
    /**
     * Raw map from view id to ButtonTag, filled once during construction and read in onClick.
     */
    private SparseArray tagMap;

    SwapListener listener;

    public ViewSwapSamples(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        initView(context);
    }

    private void buildTagMap()
    {
        // Room for 24 entries, against the 18 buttons actually stored.
        tagMap = new SparseArray (24);

        // view id -> button type and index
        final int buttonsUp[] = {
                R.id.swapUp0,
                R.id.swapUp1,
                R.id.swapUp2,
                R.id.swapUp3,

                R.id.swapUp4,
                R.id.swapUp5
        };

        final int buttonsDown[] = {
                R.id.swapDown0,
                R.id.swapDown1,
                R.id.swapDown2,
                R.id.swapDown3,

                R.id.swapDown4,
                R.id.swapDown5
        };

        for (int i=0; i<6; ++i)
            tagMap.put (buttonsUp[i],
                    new ButtonTag(1, i));

        for (int i=0; i<6; ++i)
            tagMap.put (buttonsDown[i],
                    new ButtonTag(2, i));

        // categoryButtonIds is declared below, but instance initialisers run before the
        // constructor body, so the array is already filled when this runs.
        for (int i=0; i<categoryButtonIds.length; ++i)
            tagMap.put (categoryButtonIds[i],
                    new ButtonTag(3, i));
    }

    private static class ButtonTag
    {
        final int type;
        final int index;

        public ButtonTag(int type, int index)
        {
            this.type = type;
            this.index = index;
        }
    }

    private void initView(Context context)
    {
        LayoutInflater.from(context).inflate(R.layout.view_swap_samples, this);

        buildTagMap();

        // Ids not found in the inflated layout are skipped, so they never get a listener.
        for (int i=0; i<tagMap.size(); ++i)
        {
            int id = tagMap.keyAt(i);
            View v = findViewById (id);

            if (v != null)
                v.setOnClickListener(this);
        }

        // Clicks on the panel itself come back with the panel's own id, which onClick maps to type
        // 4.
        setOnClickListener(this);
    }

    public void setSampleName (int index, String sampleName)
    {
        // Indexes outside 0 to 5 are ignored without error.
        if (index<0 || index >= categoryButtonIds.length)
            return;

        Button b = (Button)findViewById (categoryButtonIds[index]);

        if (b != null)
        {
            // Only absolute paths longer than 7 characters are shortened. If the extracted name
            // were kick808, the button would read /../kick8, with at most 5 name characters kept.
            if (sampleName.startsWith("/") && sampleName.length() > 7)
            {
                String cutPath = files.FileUtils.extractName (sampleName);

                if (cutPath.length() > 5)
                    sampleName = "/../" + cutPath.substring(0, 5);
                else
                    sampleName = "/../" + cutPath;
            }

            b.setText(sampleName);
        }
    }

    @Override
    public void onClick(View v)
    {
        int viewId = v.getId();

        // With no listener set, clicks are dropped.
        if (listener != null)
        {
            if (viewId == getId())
            {
                listener.onSwapRequested(4, -1);
            }
            else
            {
                // Clicks from views that are not in the map give a null tag and are ignored.
                ButtonTag tag = (ButtonTag) tagMap.get(viewId);

                if (tag != null)
                    listener.onSwapRequested(tag.type, tag.index);
            }
        }
    }

    /**
     * Position in this array is the index passed to setSampleName and reported for category
     * clicks.
     */
    private final int categoryButtonIds[] = {
            R.id.swapCat0,
            R.id.swapCat1,
            R.id.swapCat2,
            R.id.swapCat3,

            R.id.swapCat4,
            R.id.swapCat5
    };

    public interface SwapListener
    {
        void onSwapRequested (int type, int index);
    }


    public void setListener(SwapListener listener)
    {
        this.listener = listener;
    }
}
