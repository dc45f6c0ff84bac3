/*
 * Binds MDLBaseResponse to NewerTipGetActionContent and declares no members of its own.
 */
package com.velderex.beauteous.response;

public class NewerTipGetActionResponse
        extends MDLBaseResponse<NewerTipGetActionContent> {
}
