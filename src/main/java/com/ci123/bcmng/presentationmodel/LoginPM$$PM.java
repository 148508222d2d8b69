/*
 * Bridges LoginPM to RoboBinding. code, name and password are two-way string properties, and
 * doLogin is the single event; each forwards straight to the wrapped model. The binder reads the
 * declared names, then asks tryToCreateProperty or tryToCreateFunction for accessors, and any
 * other name yields null. Nothing is cached here, so every read and write reaches the model's
 * current field.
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

/**
 * Binding adapter for LoginPM. Every property and event forwards to this instance.
 */
public class LoginPM$$PM extends AbstractPresentationModelObject {
    /**
     * The model that all accessors and the doLogin function delegate to. It is fixed at
     * construction.
     */
    final LoginPM presentationModel;

    public LoginPM$$PM(final LoginPM presentationModel) {
        super(presentationModel);
        this.presentationModel = presentationModel;
    }

    @Override
    public Set<String> propertyNames() {
        // These names must match the checks in tryToCreateProperty exactly, or the binder gets
        // null for a declared property.
        return Sets.newHashSet("code","name","password");
    }

    @Override
    public Set<String> dataSetPropertyNames() {
        return Sets.newHashSet();
    }

    @Override
    public Set<MethodDescriptor> eventMethods() {
        return Sets.newHashSet(createMethodDescriptor("doLogin"));
    }

    @Override
    public Map<String, Set<String>> propertyDependencies() {
        // Empty, so none of the three fields is declared to depend on another.
        Map<String, Set<String>> result = Maps.newHashMap();
        return result;
    }

    @Override
    public SimpleProperty tryToCreateProperty(String propertyName) {
        if(propertyName.equals("code")) {
            // true,true with both getValue and setValue overridden makes code two-way, so text
            // typed in the view reaches setCode.
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, true);
            AbstractGetSet<String> getSet = new AbstractGetSet<String>(descriptor) {
                @Override
                public String getValue() {
                    return presentationModel.getCode();
                }

                @Override
                public void setValue(String newValue) {
                    presentationModel.setCode(newValue);
                }
            };
            return new SimpleProperty(this, descriptor, getSet);
        } else if(propertyName.equals("name")) {
            // Same two-way pattern for name, through getName and setName.
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, true);
            AbstractGetSet<String> getSet = new AbstractGetSet<String>(descriptor) {
                @Override
                public String getValue() {
                    return presentationModel.getName();
                }

                @Override
                public void setValue(String newValue) {
                    presentationModel.setName(newValue);
                }
            };
            return new SimpleProperty(this, descriptor, getSet);
        } else if(propertyName.equals("password")) {
            // Same two-way pattern for password. The value is held as a plain String in the model.
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, true);
            AbstractGetSet<String> getSet = new AbstractGetSet<String>(descriptor) {
                @Override
                public String getValue() {
                    return presentationModel.getPassword();
                }

                @Override
                public void setValue(String newValue) {
                    presentationModel.setPassword(newValue);
                }
            };
            return new SimpleProperty(this, descriptor, getSet);
        }
        // Names not matched above, compared case-sensitively, return null.
        return null;
    }

    @Override
    public DataSetProperty tryToCreateDataSetProperty(String propertyName) {
        // LoginPM declares no data-set properties.
        return null;
    }

    @Override
    public Function tryToCreateFunction(MethodDescriptor methodDescriptor) {
        // Matching relies on equality with a descriptor built from the same name used in
        // eventMethods.
        if(methodDescriptor.equals(createMethodDescriptor("doLogin"))) {
            return new Function() {
                @Override
                public Object call(Object...values) {
                    presentationModel.doLogin();
                    // doLogin returns void, so the call ignores its values and returns null.
                    return null;
                }
            };
        }
        return null;
    }

}
