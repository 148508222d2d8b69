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

/**
 * Binding adapter for ViewerPM. Every property and event forwards to this instance.
 */
public class ViewerPM$$PM extends AbstractPresentationModelObject {
    final ViewerPM presentationModel;

    public ViewerPM$$PM(final ViewerPM presentationModel) {
        super(presentationModel);
        this.presentationModel = presentationModel;
    }

    @Override
    public Set<String> propertyNames() {
        return Sets.newHashSet("left");
    }

    @Override
    public Set<String> dataSetPropertyNames() {
        return Sets.newHashSet();
    }

    @Override
    public Set<MethodDescriptor> eventMethods() {
        return Sets.newHashSet(createMethodDescriptor("doLeft"));
    }

    @Override
    public Map<String, Set<String>> propertyDependencies() {
        Map<String, Set<String>> result = Maps.newHashMap();
        return result;
    }

    @Override
    public SimpleProperty tryToCreateProperty(String propertyName) {
        if(propertyName.equals("left")) {
            PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, propertyName, true, false);
            AbstractGetSet<Integer> getSet = new AbstractGetSet<Integer>(descriptor) {
                @Override
                public Integer getValue() {
                    return presentationModel.getLeft();
                }
            };
            return new SimpleProperty(this, descriptor, getSet);
        }
        return null;
    }

    @Override
    public DataSetProperty tryToCreateDataSetProperty(String propertyName) {
        return null;
    }

    @Override
    public Function tryToCreateFunction(MethodDescriptor methodDescriptor) {
        if(methodDescriptor.equals(createMethodDescriptor("doLeft"))) {
            return new Function() {
                @Override
                public Object call(Object...values) {
                    presentationModel.doLeft();
                    return null;
                }
            };
        }
        return null;
    }

}
