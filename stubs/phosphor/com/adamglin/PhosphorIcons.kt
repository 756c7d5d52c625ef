// Stand-in for the Phosphor icon library (com.adamglin:phosphor-icon), which no registry here
// serves: only the three Bold icons the app uses, each drawn as plain strokes (see README).
package com.adamglin

/** Root of the icon sets; the app reads PhosphorIcons.Bold.<icon>. */
object PhosphorIcons
