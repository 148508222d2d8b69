/*
 * Adapts a SignRecordPM to RoboBinding so bound views can read and write its values and trigger
 * its actions by name. propertyNames and eventMethods declare what can be bound.
 * tryToCreateProperty and tryToCreateFunction then build accessors on request, and each accessor
 * delegates straight to the wrapped model. startDate, endDate and totalNum are read-write, while
 * left, title and right are read-only. No data-set properties and no dependencies between
 * properties are declared.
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

public class SignRecordPM$$PM extends AbstractPresentationModelObject {
	/**
	 * The wrapped model that every getter, setter and function below calls into; it is set once in
	 * the constructor.
	 */
	final SignRecordPM presentationModel;

	public SignRecordPM$$PM(SignRecordPM presentationModel) {
		super(presentationModel);
		this.presentationModel = presentationModel;
	}

	@Override
	public Set<String> propertyNames() {
		// Each name here has to match one of the string tests in tryToCreateProperty exactly, or
		// creating that property yields null.
		return Sets.newHashSet("endDate", "left", "right", "startDate", "title", "totalNum");
	}

	@Override
	public Set<String> dataSetPropertyNames() {
		// No list-style properties are bound, which is why tryToCreateDataSetProperty returns null
		// for any name.
		return Sets.newHashSet();
	}

	@Override
	public Set<MethodDescriptor> eventMethods() {
		// Each descriptor is a method name plus its parameter types, and it must equal the one
		// rebuilt in tryToCreateFunction; doChooseDateBack is the only one that takes an argument,
		// a single ChooseDateModel.
		return Sets.newHashSet(createMethodDescriptor("doLeft"), createMethodDescriptor("doChooseDateBack", ChooseDateModel.class), createMethodDescriptor("initialSignRecordView"), createMethodDescriptor("goChooseDate"), createMethodDescriptor("doRight"));
	}

	@Override
	public Map<String, Set<String>> propertyDependencies() {
		// Left empty, so a change to one property never triggers a refresh of another through
		// declared dependencies.
		Map<String, Set<String>> dependencies = Maps.newHashMap();

		return dependencies;
	}

	@Override
	public SimpleProperty tryToCreateProperty(String propertyName) {
		SimpleProperty property = null;
		if (propertyName.equals("endDate")) {

			// The two flags mark the property readable and writable, which matches the setValue
			// override below; the read-only entries pass false and define only getValue.
			PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, true);
			AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {

				@Override
				public String getValue() {
					return presentationModel.getEndDate();
				}

				@Override
				public void setValue(String newValue) {
					presentationModel.setEndDate(newValue);
				}
			};
			property = new SimpleProperty(this, propertyDescriptor, getSet);
		} else if (propertyName.equals("totalNum")) {

			PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, true);
			AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {

				@Override
				public String getValue() {
					return presentationModel.getTotalNum();
				}

				@Override
				public void setValue(String newValue) {
					presentationModel.setTotalNum(newValue);
				}
			};
			property = new SimpleProperty(this, propertyDescriptor, getSet);
		} else if (propertyName.equals("left")) {

			// Uses Integer because getLeft returns a drawable resource id rather than text.
			PropertyDescriptor propertyDescriptor = createPropertyDescriptor(Integer.class, propertyName, true, false);
			AbstractGetSet<?> getSet = new AbstractGetSet<Integer>(propertyDescriptor) {

				@Override
				public Integer getValue() {
					return presentationModel.getLeft();
				}
			};
			property = new SimpleProperty(this, propertyDescriptor, getSet);
		} else if (propertyName.equals("startDate")) {

			PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, true);
			AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {

				@Override
				public String getValue() {
					return presentationModel.getStartDate();
				}

				@Override
				public void setValue(String newValue) {
					presentationModel.setStartDate(newValue);
				}
			};
			property = new SimpleProperty(this, propertyDescriptor, getSet);
		} else if (propertyName.equals("title")) {

			PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, false);
			AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {

				@Override
				public String getValue() {
					return presentationModel.getTitle();
				}
			};
			property = new SimpleProperty(this, propertyDescriptor, getSet);
		} else if (propertyName.equals("right")) {

			PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, false);
			AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {

				@Override
				public String getValue() {
					return presentationModel.getRight();
				}
			};
			property = new SimpleProperty(this, propertyDescriptor, getSet);
		}
		// Null for any name not matched above.
		return property;
	}

	@Override
	public DataSetProperty tryToCreateDataSetProperty(String propertyName) {
		return null;
	}

	@Override
	public Function tryToCreateFunction(MethodDescriptor methodDescriptor) {
		// A fresh descriptor is built for each comparison, and a match depends on both the name
		// and the parameter types.
		if(methodDescriptor.equals(createMethodDescriptor("doLeft"))){
			return new Function() {
				@Override
				public Object call(Object... arguments) {
					presentationModel.doLeft();
					// The model's action methods return nothing, so every function returns null.
					return null;
				}
			};
		}
		if(methodDescriptor.equals(createMethodDescriptor("doChooseDateBack", ChooseDateModel.class))){
			return new Function() {
				@Override
				public Object call(Object... arguments) {
					// Expects exactly the one ChooseDateModel argument declared in eventMethods,
					// cast from the first slot.
					presentationModel.doChooseDateBack((ChooseDateModel) arguments[0]);
					return null;
				}
			};
		}
		if(methodDescriptor.equals(createMethodDescriptor("initialSignRecordView"))){
			return new Function() {
				@Override
				public Object call(Object... arguments) {
					presentationModel.initialSignRecordView();
					return null;
				}
			};
		}
		if(methodDescriptor.equals(createMethodDescriptor("goChooseDate"))){
			return new Function() {
				@Override
				public Object call(Object... arguments) {
					presentationModel.goChooseDate();
					return null;
				}
			};
		}
		if(methodDescriptor.equals(createMethodDescriptor("doRight"))){
			return new Function() {
				@Override
				public Object call(Object... arguments) {
					presentationModel.doRight();
					return null;
				}
			};
		}
		// Reached for any descriptor not listed in eventMethods.
		return null;
	}
}
