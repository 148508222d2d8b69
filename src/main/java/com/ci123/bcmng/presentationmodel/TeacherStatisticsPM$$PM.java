/*
 * Connects TeacherStatisticsPM to RoboBinding by listing the property names and event methods a
 * layout may bind, then building a getter/setter or callable on request for each name. Every
 * property and function only delegates to the wrapped presentationModel, so the values live there
 * and not here. The name lists and the branches in tryToCreateProperty and tryToCreateFunction
 * must agree, because any name without a branch gets null. No property is declared as depending on
 * another.
 */
package com.ci123.bcmng.presentationmodel;

import com.ci123.bcmng.bean.model.ChooseDateModel;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Map;
import java.util.Set;

import org.robobinding.function.Function;
import org.robobinding.function.MethodDescriptor;
import org.robobinding.presentationmodel.AbstractPresentationModelObject;
import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.DataSetProperty;
import org.robobinding.property.PropertyDescriptor;
import org.robobinding.property.SimpleProperty;

/**
 * This is a generated source file.
 */
public class TeacherStatisticsPM$$PM extends AbstractPresentationModelObject
{
	/**
	 * The single model object that every accessor and function built below reads, writes or calls.
	 */
	final TeacherStatisticsPM presentationModel;
	
	public TeacherStatisticsPM$$PM(TeacherStatisticsPM presentationModel)
	{
		super(presentationModel);
		this.presentationModel = presentationModel;
	}
	
	@Override
	public Set<String> propertyNames()
	{
		// These eight names match the eight branches of tryToCreateProperty one for one; adding a
		// name here without a branch there would make that lookup return null.
		return Sets.newHashSet("ccName" ,"commentNum" ,"costNum" ,"endDate" ,"left" ,"right" ,"startDate" ,"title");
	}
	
	@Override
	public Set<String> dataSetPropertyNames()
	{
		// Empty, which is consistent with tryToCreateDataSetProperty always returning null.
		return Sets.newHashSet();
	}
	
	@Override
	public Set<MethodDescriptor> eventMethods()
	{
		// A descriptor is a method name plus its parameter types, so doChooseDateBack is listed
		// with ChooseDateModel.class and the other four with no parameters; tryToCreateFunction
		// compares against these exact descriptors.
		return Sets.newHashSet(
			createMethodDescriptor("doLeft"),
			createMethodDescriptor("goChooseDate"),
			createMethodDescriptor("initialTeacherStatisticsView"),
			createMethodDescriptor("doChooseDateBack", ChooseDateModel.class),
			createMethodDescriptor("doRight"));
	}
	
	@Override
	public Map<String, Set<String>> propertyDependencies()
	{		
		// Left empty, so a change to one property, for example startDate, is not declared to
		// change any other.
		Map<String, Set<String>> dependencies = Maps.newHashMap();
		return dependencies;
	}
	
	@Override
	public SimpleProperty tryToCreateProperty(String propertyName)
	{
		if (propertyName.equals("right"))
		{
			// The flags mark right as readable but not writable, and only getValue is overridden,
			// matching the model, which has getRight and no setter.
			PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, "right", true, false);
			AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor)
			{
				@Override
				public String getValue()
				{
					return presentationModel.getRight();
				}
			};
			return new SimpleProperty(this, propertyDescriptor, getSet);
		}
		if (propertyName.equals("title"))
		{
			// Readable and writable: a write from the view goes to setTitle and a read comes from
			// getTitle.
			PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, "title", true, true);
			AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor)
			{
				@Override
				public String getValue()
				{
					return presentationModel.getTitle();
				}
				@Override
				public void setValue(String newValue)
				{
					presentationModel.setTitle(newValue);
				}
			};
			return new SimpleProperty(this, propertyDescriptor, getSet);
		}
		if (propertyName.equals("endDate"))
		{
			PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, "endDate", true, true);
			AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor)
			{
				@Override
				public String getValue()
				{
					return presentationModel.getEndDate();
				}
				@Override
				public void setValue(String newValue)
				{
					presentationModel.setEndDate(newValue);
				}
			};
			return new SimpleProperty(this, propertyDescriptor, getSet);
		}
		if (propertyName.equals("commentNum"))
		{
			PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, "commentNum", true, true);
			AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor)
			{
				@Override
				public String getValue()
				{
					return presentationModel.getCommentNum();
				}
				@Override
				public void setValue(String newValue)
				{
					presentationModel.setCommentNum(newValue);
				}
			};
			return new SimpleProperty(this, propertyDescriptor, getSet);
		}
		if (propertyName.equals("ccName"))
		{
			PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, "ccName", true, true);
			AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor)
			{
				@Override
				public String getValue()
				{
					return presentationModel.getCcName();
				}
				@Override
				public void setValue(String newValue)
				{
					presentationModel.setCcName(newValue);
				}
			};
			return new SimpleProperty(this, propertyDescriptor, getSet);
		}
		if (propertyName.equals("left"))
		{
			// Typed Integer because getLeft returns a drawable resource id rather than text; it is
			// read-only, like right.
			PropertyDescriptor propertyDescriptor = createPropertyDescriptor(Integer.class, "left", true, false);
			AbstractGetSet<?> getSet = new AbstractGetSet<Integer>(propertyDescriptor)
			{
				@Override
				public Integer getValue()
				{
					return presentationModel.getLeft();
				}
			};
			return new SimpleProperty(this, propertyDescriptor, getSet);
		}
		if (propertyName.equals("startDate"))
		{
			PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, "startDate", true, true);
			AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor)
			{
				@Override
				public String getValue()
				{
					return presentationModel.getStartDate();
				}
				@Override
				public void setValue(String newValue)
				{
					presentationModel.setStartDate(newValue);
				}
			};
			return new SimpleProperty(this, propertyDescriptor, getSet);
		}
		if (propertyName.equals("costNum"))
		{
			PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, "costNum", true, true);
			AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor)
			{
				@Override
				public String getValue()
				{
					return presentationModel.getCostNum();
				}
				@Override
				public void setValue(String newValue)
				{
					presentationModel.setCostNum(newValue);
				}
			};
			return new SimpleProperty(this, propertyDescriptor, getSet);
		}
		// Any name outside the eight handled above, including a misspelled one, falls through to
		// null.
		return null;
	}
	
	@Override
	public DataSetProperty tryToCreateDataSetProperty(String propertyName)
	{
		// No data-set properties exist on this model, so every request returns null.
		return null;
	}
	
	@Override
	public Function tryToCreateFunction(MethodDescriptor methodDescriptor)
	{		
		// Matching uses equals on a newly built descriptor, so both the name and the parameter
		// types must agree; doChooseDateBack asked for with no parameters would not match its
		// branch.
		if (methodDescriptor.equals(createMethodDescriptor("doLeft")))
		{
			return new Function() {
				// The model's event methods return void, so each function returns null after
				// delegating.
				public Object call(Object... args) {presentationModel.doLeft();return null;}
			};
		}
		if (methodDescriptor.equals(createMethodDescriptor("goChooseDate")))
		{
			return new Function() {
				public Object call(Object... args) {presentationModel.goChooseDate();return null;}
			};
		}
		if (methodDescriptor.equals(createMethodDescriptor("initialTeacherStatisticsView")))
		{
			return new Function() {
				public Object call(Object... args) {presentationModel.initialTeacherStatisticsView();return null;}
			};
		}
		if (methodDescriptor.equals(createMethodDescriptor("doChooseDateBack", ChooseDateModel.class)))
		{
			return new Function() {
				// The single argument is cast to ChooseDateModel, so a call whose first argument
				// has another type throws ClassCastException.
				public Object call(Object... args) {presentationModel.doChooseDateBack((ChooseDateModel)args[0]);return null;}
			};
		}
		if (methodDescriptor.equals(createMethodDescriptor("doRight")))
		{
			return new Function() {
				public Object call(Object... args) {presentationModel.doRight();return null;}
			};
		}
		// Reached for any descriptor that is not one of the five listed in eventMethods.
		return null;
	}
}
