package com.sq.tool.record.moudle.base;

import androidx.lifecycle.ViewModel;

/**
 * The view model of one screen; each screen's model keeps its own handler and commands.
 */
public class BaseViewModel extends ViewModel {
}
