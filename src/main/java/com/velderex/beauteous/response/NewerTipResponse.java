/*
 * Binds MDLBaseResponse to BlockItemObject and declares no members of its own.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.BlockItemObject;

public class NewerTipResponse
        extends MDLBaseResponse<BlockItemObject> {
}
