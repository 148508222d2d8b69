/*
 * Adapts a SingleEvaluationPM to RoboBinding so a view can bind four properties and two actions by
 * name. propertyNames and eventMethods declare what exists. tryToCreateProperty and
 * tryToCreateFunction then build accessors that call the wrapped model directly. evalutaion is the
 * only writable property, so edits in the bound view flow back into the model, while left, title
 * and right are read-only header values. There are no data-set properties and no dependencies
 * between properties.
 */
package com.ci123.bcmng.presentationmodel;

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

public class SingleEvaluationPM$$PM extends AbstractPresentationModelObject {
	/**
	 * The wrapped model that all accessors and functions delegate to; it is set once.
	 */
	final SingleEvaluationPM presentationModel;

	public SingleEvaluationPM$$PM(SingleEvaluationPM presentationModel) {
		super(presentationModel);
		this.presentationModel = presentationModel;
	}

	@Override
	public Set<String> propertyNames() {
		// "evalutaion" is spelled as the model's getter and the test in tryToCreateProperty spell
		// it, and all three must match.
		return Sets.newHashSet("evalutaion", "left", "right", "title");
	}

	@Override
	public Set<String> dataSetPropertyNames() {
		return Sets.newHashSet();
	}

	@Override
	public Set<MethodDescriptor> eventMethods() {
		// Neither action takes parameters, so the descriptors are the names alone.
		return Sets.newHashSet(createMethodDescriptor("doLeft"), createMethodDescriptor("doRight"));
	}

	@Override
	public Map<String, Set<String>> propertyDependencies() {
		// Empty, so no property refresh depends on another property.
		Map<String, Set<String>> dependencies = Maps.newHashMap();

		return dependencies;
	}

	@Override
	public SimpleProperty tryToCreateProperty(String propertyName) {
		SimpleProperty property = null;
		if (propertyName.equals("title")) {

			// Readable but not writable, so only getValue is defined.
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
		} else if (propertyName.equals("evalutaion")) {

			// Both readable and writable, which lets text typed into the bound view reach
			// setEvalutaion.
			PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, true);
			AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {

				@Override
				public String getValue() {
					return presentationModel.getEvalutaion();
				}

				@Override
				public void setValue(String newValue) {
					presentationModel.setEvalutaion(newValue);
				}
			};
			property = new SimpleProperty(this, propertyDescriptor, getSet);
		} else if (propertyName.equals("left")) {

			// Integer because getLeft returns a drawable resource id.
			PropertyDescriptor propertyDescriptor = createPropertyDescriptor(Integer.class, propertyName, true, false);
			AbstractGetSet<?> getSet = new AbstractGetSet<Integer>(propertyDescriptor) {

				@Override
				public Integer getValue() {
					return presentationModel.getLeft();
				}
			};
			property = new SimpleProperty(this, propertyDescriptor, getSet);
		}
		// Null when the name matches none of the four properties.
		return property;
	}

	@Override
	public DataSetProperty tryToCreateDataSetProperty(String propertyName) {
		// No data-set properties exist for this model.
		return null;
	}

	@Override
	public Function tryToCreateFunction(MethodDescriptor methodDescriptor) {
		// Each action runs the model method and returns null, since the methods are void.
		if(methodDescriptor.equals(createMethodDescriptor("doLeft"))){
			return new Function() {
				@Override
				public Object call(Object... arguments) {
					presentationModel.doLeft();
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
		// Null for any descriptor other than the two declared.
		return null;
	}
}
