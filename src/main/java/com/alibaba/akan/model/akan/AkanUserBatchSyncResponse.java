/*
 * Declares an empty AbGdResponse subtype, typed by itself, adding no fields.
 */
package com.alibaba.akan.model.akan;

import com.alibaba.akan.model.AbGdResponse;

public class AkanUserBatchSyncResponse extends AbGdResponse<AkanUserBatchSyncResponse> {

}
