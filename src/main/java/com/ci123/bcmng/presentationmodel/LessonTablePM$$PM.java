/*
 * Exposes the lesson-table presentation model to the binding framework by name. The set methods
 * advertise eight property names and ten event-method descriptors. The two tryToCreate methods
 * turn one of those entries into an accessor or a callable. Each property wraps a getter/setter
 * pair on the wrapped model in an anonymous AbstractGetSet, so reads and writes from the layout go
 * straight to the model's fields. Each function forwards to the same-named model method, casting
 * the first argument when the method takes one. The name sets and the if-chains must list the same
 * entries, because an advertised name with no matching branch yields null.
 */
package com.ci123.bcmng.presentationmodel;

import com.ci123.bcmng.bean.model.ChooseDateModel;
import com.ci123.bcmng.bean.model.TeacherStudentModel;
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

public class LessonTablePM$$PM 
    extends AbstractPresentationModelObject {
    /**
     * The wrapped model, which is also handed to the superclass; every getter, setter and event
     * call below goes to this one instance.
     */
    final LessonTablePM presentationModel;
    
    /**
     * Takes the model it exposes and keeps no other state, so the name sets and branches in this
     * class are the whole binding surface.
     */
    public LessonTablePM$$PM(final LessonTablePM presentationModel) {
        super(presentationModel);
        this.presentationModel = presentationModel;
    }
    
    @Override
    public Set<String> propertyNames() {
        // Each of these names needs a branch in tryToCreateProperty with exactly the same
        // spelling, because matching there uses a case-sensitive equals.
        return Sets.newHashSet("endDate", "left", "operateNum", "operateVisibility", "right", "searchRange", "startDate", "title");
    }
    
    @Override
    public Set<String> dataSetPropertyNames() {
        // There are no list-style properties, so tryToCreateDataSetProperty returns null for every
        // name.
        return Sets.newHashSet();
    }
    
    @Override
    public Set<MethodDescriptor> eventMethods() {
        // Each descriptor pairs a method name with its parameter types. doChooseDateBack is
        // therefore matched only when looked up with ChooseDateModel as its single parameter; a
        // no-argument descriptor of the same name would not match.
        return Sets.newHashSet(createMethodDescriptor("doGetTeacherInfo"), createMethodDescriptor("doChooseDateBack", ChooseDateModel.class), createMethodDescriptor("doRight"), createMethodDescriptor("doLeft"), createMethodDescriptor("doAsk4LeaveInput", String.class), createMethodDescriptor("doTeacherRefresh", Object.class), createMethodDescriptor("doShowAskPopup", TeacherStudentModel.class), createMethodDescriptor("goOperateRecord"), createMethodDescriptor("goChooseDate"), createMethodDescriptor("initialLessonTableView"));
    }
    
    @Override
    public Map<String, Set<String>> propertyDependencies() {
        // The map is empty, so no property is declared to change when another one does.
        Map<String, Set<String>> dependencies = Maps.newHashMap();
        return dependencies;
    }
    
    @Override
    public SimpleProperty tryToCreateProperty(String propertyName) {
        // The names are distinct, so the order of the branches does not change the result. An
        // unknown name falls through to the null at the end.
        if (propertyName.equals("title")) {
            // The two true flags make the property both readable and writable, so a two-way
            // binding can push values back through setValue.
            PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {
                @Override
                public String getValue() {
                    return presentationModel.getTitle();
                }
                
                @Override
                public void setValue(String value) {
                    // The model's setter stores the string without checks, so null or empty values
                    // are accepted.
                    presentationModel.setTitle(value);
                }
            };
            return new SimpleProperty(this, propertyDescriptor, getSet);
        } else if (propertyName.equals("endDate")) {
            PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {
                @Override
                public String getValue() {
                    return presentationModel.getEndDate();
                }
                
                @Override
                public void setValue(String value) {
                    presentationModel.setEndDate(value);
                }
            };
            return new SimpleProperty(this, propertyDescriptor, getSet);
        } else if (propertyName.equals("operateVisibility")) {
            // The property is exposed as a Boolean while the model stores a primitive boolean.
            // getValue autoboxes, and a null passed to setValue would throw NullPointerException
            // on unboxing.
            PropertyDescriptor propertyDescriptor = createPropertyDescriptor(Boolean.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<Boolean>(propertyDescriptor) {
                @Override
                public Boolean getValue() {
                    return presentationModel.isOperateVisibility();
                }
                
                @Override
                public void setValue(Boolean value) {
                    presentationModel.setOperateVisibility(value);
                }
            };
            return new SimpleProperty(this, propertyDescriptor, getSet);
        } else if (propertyName.equals("left")) {
            // Integer matches the model's Integer field, which holds a drawable resource id and
            // starts as the back-arrow mipmap.
            PropertyDescriptor propertyDescriptor = createPropertyDescriptor(Integer.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<Integer>(propertyDescriptor) {
                @Override
                public Integer getValue() {
                    return presentationModel.getLeft();
                }
                
                @Override
                public void setValue(Integer value) {
                    presentationModel.setLeft(value);
                }
            };
            return new SimpleProperty(this, propertyDescriptor, getSet);
        } else if (propertyName.equals("searchRange")) {
            PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {
                @Override
                public String getValue() {
                    return presentationModel.getSearchRange();
                }
                
                @Override
                public void setValue(String value) {
                    presentationModel.setSearchRange(value);
                }
            };
            return new SimpleProperty(this, propertyDescriptor, getSet);
        } else if (propertyName.equals("startDate")) {
            PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {
                @Override
                public String getValue() {
                    return presentationModel.getStartDate();
                }
                
                @Override
                public void setValue(String value) {
                    presentationModel.setStartDate(value);
                }
            };
            return new SimpleProperty(this, propertyDescriptor, getSet);
        } else if (propertyName.equals("operateNum")) {
            PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {
                @Override
                public String getValue() {
                    return presentationModel.getOperateNum();
                }
                
                @Override
                public void setValue(String value) {
                    presentationModel.setOperateNum(value);
                }
            };
            return new SimpleProperty(this, propertyDescriptor, getSet);
        } else if (propertyName.equals("right")) {
            PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {
                @Override
                public String getValue() {
                    return presentationModel.getRight();
                }
                
                @Override
                public void setValue(String value) {
                    presentationModel.setRight(value);
                }
            };
            return new SimpleProperty(this, propertyDescriptor, getSet);
        }
        // Reached for any name outside the eight handled above.
        return null;
    }
    
    @Override
    public DataSetProperty tryToCreateDataSetProperty(String propertyName) {
        return null;
    }
    
    @Override
    public Function tryToCreateFunction(MethodDescriptor methodDescriptor) {
        // A fresh descriptor is built for each comparison, so lookup relies on equals over the
        // name and parameter types, not on identity.
        if (methodDescriptor.equals(createMethodDescriptor("doGetTeacherInfo"))) {
            return new Function() {
                @Override
                public Object call(Object... args) {
                    presentationModel.doGetTeacherInfo();
                    // Every forwarded model method is void, so each function returns null to its
                    // caller.
                    return null;
                }
            };
        } else if (methodDescriptor.equals(createMethodDescriptor("doChooseDateBack", ChooseDateModel.class))) {
            return new Function() {
                @Override
                public Object call(Object... args) {
                    // Only args[0] is read; an argument of any other type fails here with
                    // ClassCastException.
                    presentationModel.doChooseDateBack((ChooseDateModel) args[0]);
                    return null;
                }
            };
        } else if (methodDescriptor.equals(createMethodDescriptor("doRight"))) {
            return new Function() {
                @Override
                public Object call(Object... args) {
                    presentationModel.doRight();
                    return null;
                }
            };
        } else if (methodDescriptor.equals(createMethodDescriptor("doLeft"))) {
            return new Function() {
                @Override
                public Object call(Object... args) {
                    presentationModel.doLeft();
                    return null;
                }
            };
        } else if (methodDescriptor.equals(createMethodDescriptor("doAsk4LeaveInput", String.class))) {
            return new Function() {
                @Override
                public Object call(Object... args) {
                    presentationModel.doAsk4LeaveInput((String) args[0]);
                    return null;
                }
            };
        } else if (methodDescriptor.equals(createMethodDescriptor("doTeacherRefresh", Object.class))) {
            return new Function() {
                @Override
                public Object call(Object... args) {
                    // The argument is passed through uncast because the model method takes Object;
                    // the model ignores it and just reloads.
                    presentationModel.doTeacherRefresh(args[0]);
                    return null;
                }
            };
        } else if (methodDescriptor.equals(createMethodDescriptor("doShowAskPopup", TeacherStudentModel.class))) {
            return new Function() {
                @Override
                public Object call(Object... args) {
                    presentationModel.doShowAskPopup((TeacherStudentModel) args[0]);
                    return null;
                }
            };
        } else if (methodDescriptor.equals(createMethodDescriptor("goOperateRecord"))) {
            return new Function() {
                @Override
                public Object call(Object... args) {
                    presentationModel.goOperateRecord();
                    return null;
                }
            };
        } else if (methodDescriptor.equals(createMethodDescriptor("goChooseDate"))) {
            return new Function() {
                @Override
                public Object call(Object... args) {
                    presentationModel.goChooseDate();
                    return null;
                }
            };
        } else if (methodDescriptor.equals(createMethodDescriptor("initialLessonTableView"))) {
            return new Function() {
                @Override
                public Object call(Object... args) {
                    // initialLessonTableView must run before any other call that shows the loading
                    // dialog, because the model creates that dialog and looks up its list views
                    // there.
                    presentationModel.initialLessonTableView();
                    return null;
                }
            };
        }
        // Unlisted descriptors get null, including a known name with different parameter types.
        return null;
    }
}
