/*
 * Adds nothing to PhotoLifeSecretBean and shares all of its fields and accessors.
 */
package com.fenlezo.siye.modules.user.bean.photo;

public class PhotoLifeBean extends PhotoLifeSecretBean {
}
