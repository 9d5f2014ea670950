package com.fenvonix.im.service;

import android.app.Service;

/**
 * Base class of the app's background services (XXService).
 */
public abstract class BaseService extends Service {
}
