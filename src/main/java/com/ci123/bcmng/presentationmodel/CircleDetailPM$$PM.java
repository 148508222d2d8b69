/*
 * Adapts CircleDetailPM to RoboBinding's presentation-model interface, so the binding layer can
 * reach the model's properties and event methods by name. The framework reads the declared
 * property and event-method sets, then asks tryToCreateProperty or tryToCreateFunction for each
 * name it needs. Each property or function created here reads, writes or calls the one wrapped
 * model held in presentationModel. No data-set properties or property dependencies are declared.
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

public class CircleDetailPM$$PM extends AbstractPresentationModelObject {

	/**
	 * The wrapped model is passed to the superclass and also kept here, so every getter, setter
	 * and function below calls into the same instance.
	 */
	final CircleDetailPM presentationModel;

	public CircleDetailPM$$PM(final CircleDetailPM presentationModel) {
		super(presentationModel);
		this.presentationModel = presentationModel;
	}

	@Override
	public Set<String> propertyNames() {
		// These names must match the branches in tryToCreateProperty, because a name listed here
		// but not handled there comes back as null.
		return Sets.newHashSet("bgEarly", "bgNew", "left", "right");
	}

	@Override
	public Set<String> dataSetPropertyNames() {
		// This set is empty, which matches tryToCreateDataSetProperty returning null for every
		// name.
		return Sets.newHashSet();
	}

	@Override
	public Set<MethodDescriptor> eventMethods() {
		// Each descriptor names a no-argument method, and tryToCreateFunction matches incoming
		// descriptors against these same six by equality.
		return Sets.newHashSet(createMethodDescriptor("doGetMoreReplies"), 
				createMethodDescriptor("doGetDetail"), 
				createMethodDescriptor("doLeft"), 
				createMethodDescriptor("doChangeToNew"),
				createMethodDescriptor("doRight"), 
				createMethodDescriptor("doChangeToEarly"));
	}

	@Override
	public Map<String, Set<String>> propertyDependencies() {
		// The map is left empty, so no property is declared as depending on another.
		Map<String, Set<String>> dependencies = Maps.newHashMap();
		
		return dependencies;
	}

	@Override
	public SimpleProperty tryToCreateProperty(String propertyName) {
		SimpleProperty property;
		
		// A chain of string comparisons picks the accessor pair. bgNew and bgEarly pass true for
		// both descriptor flags and supply both getValue and setValue, so views can read them and
		// write them back.
		if (propertyName.equals("bgNew")) {
			final PropertyDescriptor propertyDescriptor = createPropertyDescriptor(Integer.class, propertyName, true, true);
			AbstractGetSet<?> getSet = new AbstractGetSet<Integer>(propertyDescriptor) {
				public Integer getValue() {
					return presentationModel.getBgNew();
				}
				public void setValue(Integer newPropertyValue) {
					presentationModel.setBgNew(newPropertyValue);
				}
			};
			
			property = new SimpleProperty(this, propertyDescriptor, getSet);
		} else if (propertyName.equals("bgEarly")) {
			final PropertyDescriptor propertyDescriptor = createPropertyDescriptor(Integer.class, propertyName, true, true);
			AbstractGetSet<?> getSet = new AbstractGetSet<Integer>(propertyDescriptor) {
				public Integer getValue() {
					return presentationModel.getBgEarly();
				}
				public void setValue(Integer newPropertyValue) {
					presentationModel.setBgEarly(newPropertyValue);
				}
			};
			
			property = new SimpleProperty(this, propertyDescriptor, getSet);
		} else if (propertyName.equals("left")) {
			// left and right pass false for the second flag and supply only getValue, so they are
			// read-only and report the model's fixed icon resource id.
			final PropertyDescriptor propertyDescriptor = createPropertyDescriptor(Integer.class, propertyName, true, false);
			AbstractGetSet<?> getSet = new AbstractGetSet<Integer>(propertyDescriptor) {
				public Integer getValue() {
					return presentationModel.getLeft();
				}
			};
			
			property = new SimpleProperty(this, propertyDescriptor, getSet);
		} else if (propertyName.equals("right")) {
			final PropertyDescriptor propertyDescriptor = createPropertyDescriptor(Integer.class, propertyName, true, false);
			AbstractGetSet<?> getSet = new AbstractGetSet<Integer>(propertyDescriptor) {
				public Integer getValue() {
					return presentationModel.getRight();
				}
			};
			
			property = new SimpleProperty(this, propertyDescriptor, getSet);
		} else
			property = null;
		

		// Null means the name is not a property of this model; for example,
		// tryToCreateProperty("title") returns null.
		return property;
	}

	@Override
	public DataSetProperty tryToCreateDataSetProperty(String propertyName) {
		return null;
	}

	@Override
	public Function tryToCreateFunction(MethodDescriptor methodDescriptor) {
		// A fresh descriptor is built for each comparison, so matching relies on MethodDescriptor
		// equality. Every returned Function ignores its parameters, calls the matching void model
		// method and returns null.
		if (methodDescriptor.equals(createMethodDescriptor("doGetMoreReplies")))
			return new Function() {
				public Object call(Object... parameters) {
					presentationModel.doGetMoreReplies();
					return null;
				}
			};
		else if (methodDescriptor.equals(createMethodDescriptor("doGetDetail")))
			return new Function() {
				public Object call(Object... parameters) {
					presentationModel.doGetDetail();
					return null;
				}
			};
		else if (methodDescriptor.equals(createMethodDescriptor("doLeft")))
			return new Function() {
				public Object call(Object... parameters) {
					presentationModel.doLeft();
					return null;
				}
			};
		else if (methodDescriptor.equals(createMethodDescriptor("doChangeToNew")))
			return new Function() {
				public Object call(Object... parameters) {
					presentationModel.doChangeToNew();
					return null;
				}
			};
		else if (methodDescriptor.equals(createMethodDescriptor("doRight")))
			return new Function() {
				public Object call(Object... parameters) {
					presentationModel.doRight();
					return null;
				}
			};
		else if (methodDescriptor.equals(createMethodDescriptor("doChangeToEarly")))
			return new Function() {
				public Object call(Object... parameters) {
					presentationModel.doChangeToEarly();
					return null;
				}
			};
		else
			return null;
	}
}
