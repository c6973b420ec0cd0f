/*
 * Empty ConstraintLayout subclass whose sole constructor passes a null context.
 */
package com.lanravio.service.widget;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ToggleButtonStatic extends ConstraintLayout {

    protected ToggleButtonStatic() {
        super(null);
    }
}
