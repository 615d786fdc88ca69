/*
 * Reply type for an activation call that declares no fields of its own beyond BaseResult.
 */
package com.lc.aitata.net.result;

import com.lc.aitata.base.BaseResult;

public class KuaishouActivationResult extends BaseResult {
}
