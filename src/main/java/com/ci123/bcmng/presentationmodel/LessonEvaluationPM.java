/*
 * Holds the state of a screen with two tabs, a total one and a single one, plus a header with a
 * back icon, a title and a right-hand label. doChangeToTotal and doChangeToSingle set six fields
 * together so that only one tab is highlighted and shows its indicator and detail, and the other
 * does not. The back action is handed to the injected view.
 */
package com.ci123.bcmng.presentationmodel;

import android.content.Context;

import com.ci123.bcmng.R;
import com.ci123.bcmng.presentationmodel.view.LessonEvaluationView;

import org.robobinding.annotation.PresentationModel;
import org.robobinding.aspects.PresentationModelMixin;

@PresentationModel
public class LessonEvaluationPM implements PresentationModelMixin
{
    private Context context;
    private LessonEvaluationView view;
    
    /**
     * Holds a color resource id, not a resolved color value; these six starting values are the
     * same ones doChangeToTotal sets, so the screen opens on the total tab.
     */
    private Integer totalColor = R.color.base_color;
    
    private Integer singleColor = R.color.tab_unselected;
    
    private boolean totalIndicatorVisible = true;
    
    private boolean singleIndicatorVisible = false;
    
    private boolean totalDetailVisible = true;
    
    private boolean singleDetailVisible = false;
    
    public LessonEvaluationPM(Context context, LessonEvaluationView view)
    {
        this.context = context;
        this.view = view;
    }
    
    public Integer getTotalColor()
    {
        return totalColor;
    }
    
    public void setTotalColor(Integer totalColor)
    {
        this.totalColor = totalColor;
    }
    
    public Integer getSingleColor()
    {
        return singleColor;
    }
    
    public void setSingleColor(Integer singleColor)
    {
        this.singleColor = singleColor;
    }
    
    public boolean isTotalIndicatorVisible()
    {
        return totalIndicatorVisible;
    }
    
    public void setTotalIndicatorVisible(boolean totalIndicatorVisible)
    {
        this.totalIndicatorVisible = totalIndicatorVisible;
    }
    
    public boolean isSingleIndicatorVisible()
    {
        return singleIndicatorVisible;
    }
    
    public void setSingleIndicatorVisible(boolean singleIndicatorVisible)
    {
        this.singleIndicatorVisible = singleIndicatorVisible;
    }
    
    public boolean isTotalDetailVisible()
    {
        return totalDetailVisible;
    }
    
    public void setTotalDetailVisible(boolean totalDetailVisible)
    {
        this.totalDetailVisible = totalDetailVisible;
    }
    
    public boolean isSingleDetailVisible()
    {
        return singleDetailVisible;
    }
    
    public void setSingleDetailVisible(boolean singleDetailVisible)
    {
        this.singleDetailVisible = singleDetailVisible;
    }
    
    /**
     * Returns a drawable resource id for the back icon, which the binding layer exposes as a
     * read-only Integer.
     */
    public Integer getLeft()
    {
        return R.mipmap.ic_back;
    }
    
    public String getTitle()
    {
        return "评价";
    }
    
    public String getRight()
    {
        return "提交";
    }
    
    /**
     * Navigation is left to the view, so this model holds no reference to an activity or fragment
     * stack.
     */
    public void doLeft()
    {
        view.doBack();
    }
    
    public void doRight()
    {
        
    }
    
    /**
     * Each pair of setters gives the two tabs opposite values, keeping exactly one tab active;
     * changing one field alone would leave both or neither shown as selected.
     */
    public void doChangeToTotal()
    {
        setTotalColor(R.color.base_color);
        setSingleColor(R.color.tab_unselected);
        
        setTotalIndicatorVisible(true);
        setSingleIndicatorVisible(false);
        
        setTotalDetailVisible(true);
        setSingleDetailVisible(false);
    }
    
    public void doChangeToSingle()
    {
        setTotalColor(R.color.tab_unselected);
        setSingleColor(R.color.base_color);
        
        setTotalIndicatorVisible(false);
        setSingleIndicatorVisible(true);
        
        setTotalDetailVisible(false);
        setSingleDetailVisible(true);
    }
}
