/*
 * Holds a member number that is assigned later, and reading it before assignment throws.
 */
package com.brivalor.domain.datasource.local

import app.media.Msno

class MemberNoHolder {
    lateinit var msno: Msno
}
