/*
 * IllegalStateException whose message gives only the runtime simple class name of the screen
 * config model, not its contents.
 */
package com.brarato.brarato2.utils.fabric

import com.brarato.brarato2.fragments.dialogs.configuration.model.OnboardingScreenConfigModel

class NullOnboardingScreenConditionModelException(screenModel: OnboardingScreenConfigModel) :
    IllegalStateException("Screen config model name: ${screenModel.javaClass.simpleName}")
