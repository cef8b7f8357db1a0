/*
 * Declares an empty AbGdResponse subtype, typed by itself, adding no fields.
 */
package com.alibaba.akan.model.akagi;

import com.alibaba.akan.model.AbGdResponse;

public class AkagiDeptBatchSyncResponse extends AbGdResponse<AkagiDeptBatchSyncResponse> {

}
