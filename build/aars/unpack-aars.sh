#!/usr/bin/env bash
# Unpacks each AAR under $1/aar: classes.jar and libs/*.jar into $1/classes, res/ (with the
# three text fixes Debian's aapt needs) into $1/res/<aar>, and the package of each AAR that has
# resources into $1/packages.txt.
set -eu
target=$1
rm -rf "$target/unpacked" "$target/res" "$target/packages.txt"
mkdir -p "$target/classes" "$target/unpacked" "$target/res"
: > "$target/packages.txt"
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/unpacked/$name"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
  done
  if [ -d "$dir/res" ]; then
    cp -r "$dir/res" "$target/res/$name"
    find "$target/res/$name" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g'
    [ -d "$target/res/$name/layout" ] && find "$target/res/$name" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
  fi
  if [ -s "$dir/R.txt" ]; then
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1 >> "$target/packages.txt"
  fi
done
rm -f "$target"/classes/META-INF/*.SF "$target"/classes/META-INF/*.RSA "$target"/classes/META-INF/MANIFEST.MF
