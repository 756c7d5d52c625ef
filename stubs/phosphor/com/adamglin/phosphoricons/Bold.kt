// Stand-in for the Phosphor icon library (see README): the Bold set.
package com.adamglin.phosphoricons

import com.adamglin.PhosphorIcons

/** The Bold weight; its icons are extension properties in phosphoricons.bold. */
object Bold

@Suppress("UnusedReceiverParameter")
val PhosphorIcons.Bold: com.adamglin.phosphoricons.Bold get() = com.adamglin.phosphoricons.Bold
