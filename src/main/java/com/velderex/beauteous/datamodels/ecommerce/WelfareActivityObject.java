package com.velderex.beauteous.datamodels.ecommerce;

import com.velderex.beauteous.datamodels.ActivityAricleObject;

/**
 * A welfare activity in the activity list; same data as ActivityAricleObject.
 */
public class WelfareActivityObject extends ActivityAricleObject {
}
