package com.velderex.beauteous.controller;

import com.velderex.beauteous.controllers.LocalImageStore;

/**
 * The pictures picked in the app's image chooser, under the name the older screens use.
 */
public class ImagePicker extends LocalImageStore {
}
