/*
 * Exposes a TransferPM to Robobinding's view binding by mapping each bindable property name and
 * event method name onto the wrapped model's own getters, setters and methods. The binder asks for
 * the declared names first, then calls tryToCreateProperty or tryToCreateFunction once per name it
 * needs. Each property gets an AbstractGetSet whose getValue reads the model and, for editable
 * properties, whose setValue writes it back, so all state stays in the model. Event functions
 * forward straight to the model's void methods. There are no list-valued properties and no
 * dependencies between properties.
 */
package com.ci123.bcmng.presentationmodel;

import com.ci123.bcmng.bean.model.TeacherClassBaseModel;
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

public class TransferPM$$PM extends AbstractPresentationModelObject {
    /**
     * Every getter, setter and function below reads or writes through this reference, so this
     * object keeps no property values of its own.
     */
    final TransferPM presentationModel;

    public TransferPM$$PM(TransferPM presentationModel) {
        // The same model goes to the superclass and into the field, so both hold the one instance.
        super(presentationModel);
        this.presentationModel = presentationModel;
    }

    @Override
    public Set<String> propertyNames() {
        // These twelve names must match the branches in tryToCreateProperty exactly; a name listed
        // here with no matching branch would come back as null when the binder asks for it.
        return Sets.newHashSet("changedDate", "changedTeacher", "changedTime", "className", "left", "lessonName", "oriDate", "oriTeacher", "oriTime", "right", "studentName", "title");
    }

    @Override
    public Set<String> dataSetPropertyNames() {
        // Empty because the model binds no lists here, which is also why
        // tryToCreateDataSetProperty always returns null.
        return Sets.newHashSet();
    }

    @Override
    public Set<MethodDescriptor> eventMethods() {
        // Only doTransferSelect's descriptor carries a parameter type, so a binding to it must
        // supply one TeacherClassBaseModel argument; the other four take no arguments.
        return Sets.newHashSet(createMethodDescriptor("initialTransferView"), createMethodDescriptor("doTransferOperate"), createMethodDescriptor("doTransferSelect", TeacherClassBaseModel.class), createMethodDescriptor("doRight"), createMethodDescriptor("doLeft"));
    }

    @Override
    public Map<String, Set<String>> propertyDependencies() {
        // No property is declared to depend on another, so a change to one name never causes
        // another name to be re-read by the binder.
        Map<String, Set<String>> dependencies = Maps.newHashMap();
        return dependencies;
    }

    @Override
    public SimpleProperty tryToCreateProperty(String propertyName) {
        // Resolves the name by a chain of string comparisons, one branch per name in
        // propertyNames, and returns null for any other name.
        SimpleProperty property;
        if (propertyName.equals("left")) {
            // The only Integer property; its value is a drawable resource id, and the two flags
            // are true, false because the getSet overrides only getValue and offers no setter.
            PropertyDescriptor propertyDescriptor = createPropertyDescriptor(Integer.class, propertyName, true, false);
            AbstractGetSet<?> getSet = new AbstractGetSet<Integer>(propertyDescriptor) {
                @Override
                public Integer getValue() {
                    return TransferPM$$PM.this.presentationModel.getLeft();
                }
            };
            property = new SimpleProperty(this, propertyDescriptor, getSet);
        } else if (propertyName.equals("changedTime")) {
            // The trailing flags are true, true here and for every other editable string, matching
            // a getSet that overrides both getValue and setValue.
            PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {
                @Override
                public String getValue() {
                    return TransferPM$$PM.this.presentationModel.getChangedTime();
                }

                @Override
                public void setValue(String value) {
                    // Writes from the view land directly in the model's field through its plain
                    // setter.
                    TransferPM$$PM.this.presentationModel.setChangedTime(value);
                }
            };
            property = new SimpleProperty(this, propertyDescriptor, getSet);
        } else if (propertyName.equals("oriDate")) {
            PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {
                @Override
                public String getValue() {
                    return TransferPM$$PM.this.presentationModel.getOriDate();
                }

                @Override
                public void setValue(String value) {
                    TransferPM$$PM.this.presentationModel.setOriDate(value);
                }
            };
            property = new SimpleProperty(this, propertyDescriptor, getSet);
        } else if (propertyName.equals("studentName")) {
            // Initially filled from the student model in the TransferPM constructor; this property
            // lets the bound view read it and write it back.
            PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {
                @Override
                public String getValue() {
                    return TransferPM$$PM.this.presentationModel.getStudentName();
                }

                @Override
                public void setValue(String value) {
                    TransferPM$$PM.this.presentationModel.setStudentName(value);
                }
            };
            property = new SimpleProperty(this, propertyDescriptor, getSet);
        } else if (propertyName.equals("changedDate")) {
            // changedDate, changedTime and changedTeacher start empty in the model and are filled
            // when a lesson is chosen through doTransferSelect.
            PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {
                @Override
                public String getValue() {
                    return TransferPM$$PM.this.presentationModel.getChangedDate();
                }

                @Override
                public void setValue(String value) {
                    TransferPM$$PM.this.presentationModel.setChangedDate(value);
                }
            };
            property = new SimpleProperty(this, propertyDescriptor, getSet);
        } else if (propertyName.equals("lessonName")) {
            PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {
                @Override
                public String getValue() {
                    return TransferPM$$PM.this.presentationModel.getLessonName();
                }

                @Override
                public void setValue(String value) {
                    TransferPM$$PM.this.presentationModel.setLessonName(value);
                }
            };
            property = new SimpleProperty(this, propertyDescriptor, getSet);
        } else if (propertyName.equals("title")) {
            // Read-only like left and right: the model returns fixed text, so only getValue is
            // overridden and the flags are true, false.
            PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, false);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {
                @Override
                public String getValue() {
                    return TransferPM$$PM.this.presentationModel.getTitle();
                }
            };
            property = new SimpleProperty(this, propertyDescriptor, getSet);
        } else if (propertyName.equals("oriTime")) {
            PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {
                @Override
                public String getValue() {
                    return TransferPM$$PM.this.presentationModel.getOriTime();
                }

                @Override
                public void setValue(String value) {
                    TransferPM$$PM.this.presentationModel.setOriTime(value);
                }
            };
            property = new SimpleProperty(this, propertyDescriptor, getSet);
        } else if (propertyName.equals("changedTeacher")) {
            PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {
                @Override
                public String getValue() {
                    return TransferPM$$PM.this.presentationModel.getChangedTeacher();
                }

                @Override
                public void setValue(String value) {
                    TransferPM$$PM.this.presentationModel.setChangedTeacher(value);
                }
            };
            property = new SimpleProperty(this, propertyDescriptor, getSet);
        } else if (propertyName.equals("className")) {
            // className is filled from the class model's classroom field when the model is
            // constructed, and can be edited here.
            PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {
                @Override
                public String getValue() {
                    return TransferPM$$PM.this.presentationModel.getClassName();
                }

                @Override
                public void setValue(String value) {
                    TransferPM$$PM.this.presentationModel.setClassName(value);
                }
            };
            property = new SimpleProperty(this, propertyDescriptor, getSet);
        } else if (propertyName.equals("oriTeacher")) {
            PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, true);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {
                @Override
                public String getValue() {
                    return TransferPM$$PM.this.presentationModel.getOriTeacher();
                }

                @Override
                public void setValue(String value) {
                    TransferPM$$PM.this.presentationModel.setOriTeacher(value);
                }
            };
            property = new SimpleProperty(this, propertyDescriptor, getSet);
        } else if (propertyName.equals("right")) {
            // Read-only String property backed by a fixed label in the model; no setter exists to
            // forward to.
            PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, propertyName, true, false);
            AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {
                @Override
                public String getValue() {
                    return TransferPM$$PM.this.presentationModel.getRight();
                }
            };
            property = new SimpleProperty(this, propertyDescriptor, getSet);
        } else {
            // Unknown names fall through to null instead of throwing.
            property = null;
        }
        return property;
    }

    @Override
    public DataSetProperty tryToCreateDataSetProperty(String dataSetPropertyName) {
        // Always null because dataSetPropertyNames declares nothing to create.
        return null;
    }

    @Override
    public Function tryToCreateFunction(MethodDescriptor methodDescriptor) {
        // Checks the descriptor against one built the same way as in eventMethods for each of the
        // five names in turn, and yields null if none matches.
        return methodDescriptor.equals(createMethodDescriptor("initialTransferView")) ? new Function() {
            @Override
            public Object call(Object... parameters) {
                TransferPM$$PM.this.presentationModel.initialTransferView();
                // Every wrapped method is void, so each function returns null.
                return null;
            }
        } : methodDescriptor.equals(createMethodDescriptor("doTransferOperate")) ? new Function() {
            @Override
            public Object call(Object... parameters) {
                TransferPM$$PM.this.presentationModel.doTransferOperate();
                return null;
            }
        } : methodDescriptor.equals(createMethodDescriptor("doTransferSelect", TeacherClassBaseModel.class)) ? new Function() {
            @Override
            public Object call(Object... parameters) {
                // The argument is cast without a length or type check, so a call with no arguments
                // throws ArrayIndexOutOfBoundsException and a wrong type throws
                // ClassCastException.
                TransferPM$$PM.this.presentationModel.doTransferSelect((TeacherClassBaseModel) parameters[0]);
                return null;
            }
        } : methodDescriptor.equals(createMethodDescriptor("doRight")) ? new Function() {
            @Override
            public Object call(Object... parameters) {
                TransferPM$$PM.this.presentationModel.doRight();
                return null;
            }
        } : methodDescriptor.equals(createMethodDescriptor("doLeft")) ? new Function() {
            @Override
            public Object call(Object... parameters) {
                TransferPM$$PM.this.presentationModel.doLeft();
                return null;
            }
        } : null;
    }
}
